package oracle.mds.internal.dt.ide;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.navigator.NavigatorWindow;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.internal.dt.MDSDesignTimeImpl;

public class MDSController implements Controller {

    public MDSController(boolean alwaysDisable) {
        mAlwaysDisable = alwaysDisable;
    }


    public boolean handleEvent(IdeAction ideAction, Context context) {
        return false;
    }

    /**
     * disables the action when customizations are enabled for the workspace
     * or when this controller always disables.
     * @param ideAction
     * @param context
     */
    public boolean update(IdeAction ideAction, Context context) {
        boolean enableAction = false;
        // With mAlwaysDisable the customization check is skipped and the action is always
        // disabled.
        if (!mAlwaysDisable) {
          MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
          boolean isCustEnabled =
              dt.isCustomizationsEnabled(context.getWorkspace());
          enableAction = !isCustEnabled;
        }

        if (enableAction == false) {
            int cmdId = ideAction.getCommandId();
        // command 20 is left alone outside the navigator
        if (cmdId == 20 &&
            !(context.getView() instanceof NavigatorWindow))
        { return false; }
            ideAction.setEnabled(false);
            // Returning true reports that this controller settled the action state.
            return true;
        }
        return false;
    }

    private boolean mAlwaysDisable;
}
