package rcp.terminalconfiguration;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

import rcp.terminalconfiguration.view.DeviceInfoView;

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
		layout.addStandaloneView(DeviceInfoView.ID,false, IPageLayout.LEFT, 0.80f, IPageLayout.ID_EDITOR_AREA);
		// The perspective holds only views, so the editor area is hidden.
		layout.setEditorAreaVisible(false);
	}

}
