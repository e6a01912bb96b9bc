// Stand-in for the host IDE's mediator of transactions across XML models: hands out transaction tokens.
package oracle.bali.xml.gui.jdev.undo;

import oracle.bali.xml.share.TransactionToken;

public final class TransactionMediator {
  private static final TransactionMediator sInstance = new TransactionMediator();

  private TransactionMediator() {
  }

  public static TransactionMediator getInstance() {
    return sInstance;
  }

  public TransactionToken createToken() {
    return new TransactionToken();
  }
}
