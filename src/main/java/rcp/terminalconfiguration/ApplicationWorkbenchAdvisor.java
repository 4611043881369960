package rcp.terminalconfiguration;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;

import rcp.terminalconfiguration.view.DebugConsoleView;

public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

    @Override
    public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
        return new ApplicationWorkbenchWindowAdvisor(configurer);
    }

    @Override
    public String getInitialWindowPerspectiveId() {
        return Perspective.ID;
    }

    /**
     * Save-and-restore keeps the window layout between sessions. The debug console is registered
     * here, before any window opens, so the console manager already holds it.
     */
    @Override
    public void initialize(IWorkbenchConfigurer configurer) {
        configurer.setSaveAndRestore(true);

        
        ConsolePlugin plugin = ConsolePlugin.getDefault();
        IConsoleManager manager = plugin.getConsoleManager();
        IConsole myConsole = new  DebugConsoleView();
        manager.addConsoles( new IConsole[]{ myConsole});
    }

    /**
     * A stored "PASSWORD" survives a restart only when "SAVE_PASSWORD" is true. Otherwise it is
     * overwritten with an empty string once startup finishes.
     */
    @Override
    public void postStartup() {

        IPreferenceStore preferences = Activator.getDefault().getPreferenceStore();
        // clear the password if not saved!

        if (!preferences.getBoolean("SAVE_PASSWORD")) {
            preferences.setValue("PASSWORD", "");
        }
        // silent update check: UpdateJob tells only when there is something to install
        if (preferences.getBoolean("SELF_UPDATE") && P2Util.getAgent() != null) {
            new UpdateJob(P2Util.getAgent(), false).schedule();
        }
    }

    /**
     * A password that is not to be saved is cleared before the plug-in writes its preference file
     * at exit, so it never reaches the disk.
     */
    @Override
    public void postShutdown() {
        IPreferenceStore preferences = Activator.getDefault().getPreferenceStore();
        for (String key : new String[] { "PASSWORD", "CSD-PASSWORD", "SMS-PASSWORD" }) {
            if (!preferences.getBoolean("SAVE_" + key)) {
                preferences.setValue(key, "");
            }
        }
    }
}
