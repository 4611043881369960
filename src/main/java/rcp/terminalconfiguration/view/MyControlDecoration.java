package rcp.terminalconfiguration.view;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;

import rcp.terminalconfiguration.model.ConcurrentFlag;

/**
 * Control decoration that shows a warning while the value is not synchronized
 */
public class MyControlDecoration extends ControlDecoration {
	
	/**
	 * Create constructor
	 * @param control - control for show decoration
	 * @param position - decoration position
	 */
	public MyControlDecoration(Control control, int position) {
		super(control, position);
		// A new decoration starts out showing the warning until a state is set.
		setState(ConcurrentFlag.State.UNSYNC);
	}
	
	/**
	 * Set the decoration state
	 * @param state - current state
	 */
	void setState(ConcurrentFlag.State state) {
		Image image = null;
		// Every state other than SYNC, including null, shows the warning.
		if (state != ConcurrentFlag.State.SYNC) {
			image = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_WARNING).getImage();
		}
		if (image != null) {
			Image curImage = getImage();
			if (curImage != null) {
				// The image and the description are replaced only when they differ, which avoids
				// redundant updates.
				if (!curImage.equals(image)) setImage(image);
			} else setImage(image);
			String description = Messages.MyControlDecoration_0;
			String curDescription = getDescriptionText();
			if (curDescription != null) {
				if (!curDescription.equals(description)) setDescriptionText(description);
			} else setDescriptionText(description);
			show();
		} else {
			hide();
		}
	}
}
