package rcp.terminalconfiguration;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class Perspective implements IPerspectiveFactory{
	public static final String ID = "rcp.terminalconfiguration.perspective";
	

	///////////////////////////////////////////////////
    //This is the default configuration per perspective
    //that is the order and position that views will 
    //be in the perspective
    ///////////////////////////////////////////////////
	@Override
	public void createInitialLayout(IPageLayout layout) {
		// The device info view has no title bar. It is placed left of the reference part, which
		// gets 0.80 of the space as the ratio.
		layout.addStandaloneView("rcp.terminalconfiguration.view.DeviceInfoView",false, IPageLayout.LEFT, (float) 0.80, "org.eclipse.ui.editorss");
		// The perspective holds only views, so the editor area is hidden.
		layout.setEditorAreaVisible(false);
	}

}
