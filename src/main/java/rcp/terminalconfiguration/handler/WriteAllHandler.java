package rcp.terminalconfiguration.handler;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.terminalconfiguration.controller.Controller;

/**
 * Write All Button Handler. Saves all editors and activates
 * Controller.writeAllParametersCommand().
 * 
 *
 */
public class WriteAllHandler extends AbstractHandler {

    static final Logger LOG = LoggerFactory.getLogger(WriteAllHandler.class.getName());

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        // Unsaved editors are saved before the write command runs. The true argument asks the user
        // to confirm first; a cancel there writes nothing.
        if (!PlatformUI.getWorkbench().saveAllEditors(true)) {
            return null;
        }
        Controller.INSTANCE.writeAllParametersCommand();
        return null;
    }
}
