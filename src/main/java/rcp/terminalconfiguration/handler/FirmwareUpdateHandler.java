/*
 * Opens the firmware update wizard in a dialog parented to the active workbench window when the
 * command runs. Each run builds a fresh FirmwareUpdateData and hands it to the wizard, so every
 * run starts from new data.
 */
package rcp.terminalconfiguration.handler;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.terminalconfiguration.controller.FirmwareUpdateData;
import rcp.terminalconfiguration.wizard.FirmwareUpdate;

/**
 * Firmware Update Handler. Activate Firmware Update Wizard.
 * 
 *
 */
public class FirmwareUpdateHandler extends AbstractHandler {

    static final Logger LOG = LoggerFactory.getLogger(FirmwareUpdateHandler.class.getName());

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        // The wizard data starts with no progress bar, file or type; the wizard fills them in.
        FirmwareUpdateData wizardData = new FirmwareUpdateData(null);
        IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);
        // Without an active window there is no shell to parent the dialog, so the command returns
        // without opening it.
        if (window == null)
            return null;

        window.getActivePage();
        FirmwareUpdate wizard = new FirmwareUpdate(wizardData);
        WizardDialog wizardDialog = new WizardDialog(window.getShell(), wizard);
        // JFace dialogs block on open by default, so execute returns only after the wizard closes,
        // and the dialog's return code is ignored.
        wizardDialog.open();
        return null;
    }
}
