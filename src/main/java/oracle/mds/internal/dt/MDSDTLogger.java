/*
 * Formats keyed messages through ExceptionArb and writes them to the IDE message log page when a
 * UI exists, or to standard output otherwise.
 */
package oracle.mds.internal.dt;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.log.LogManager;
import oracle.ide.log.LogPage;
import oracle.mds.dt.resource.ExceptionArb;

public final class MDSDTLogger {
  public static void log(int msgKey, String fileName, Throwable exc) {
      List<String> msgParams = new ArrayList<String>(2);
      if(fileName != null) {
        msgParams.add(fileName);
      }
      if(exc != null) {
        msgParams.add(exc.getLocalizedMessage());
      }
      // Parameters are ordered file name then exception message; a missing one is skipped, so an
      // exception-only call passes its message as the first parameter.
      Object[] msgParamArray = msgParams.toArray(new String[0]);
      
      String msg = ExceptionArb.format(msgKey, msgParamArray);
      log(msg);
  }
  
  public static void log(String msg) {

     if( Ide.getIdeArgs().getCreateUI() ) {
         LogPage logPage = getLogPage();
         if( logPage != null ) {
          logPage.log(msg+"\n");
         }
     } else {
      System.out.println("-- MDSDT Log:"+msg);
     }
  }

  private MDSDTLogger() {
      super();
  }
  
  private static LogPage sLogPage;    
  
  /**
   * Returns the LogPage to which messages will be logged. 
   *
   * @return logPage where messages will be logged
   */
  private static LogPage getLogPage(){
      // The page is fetched once and cached; a null result is fetched again on the next call, and
      // until then messages are dropped.
      if ( sLogPage == null ){
          sLogPage = LogManager.getLogManager().getMsgPage();
      }
      return sLogPage;
  }
}
