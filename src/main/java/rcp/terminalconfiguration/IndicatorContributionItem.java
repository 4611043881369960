/*
 * A small composite that holds one CLabel in a two-column grid layout. StatusLineContributionArea
 * puts the connection icon and text on this label and then resizes the composite to fit them.
 */
package rcp.terminalconfiguration;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class IndicatorContributionItem extends Composite {

	
	public GridLayout gridLayout;	
	/**
	 * This field is public so that StatusLineContributionArea can set the image and text directly;
	 * the label starts with no text.
	 */
	public CLabel labelTitle;

	public IndicatorContributionItem(Composite parent, int style) {
		super(parent, style);
		innitialize();
	}

	private void innitialize(){
		gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight=3;			
		
		this.setLayout(gridLayout);
		
		labelTitle = new CLabel(this, SWT.NONE);
		GridData gd_labelTitle = new GridData(SWT.LEFT, SWT.CENTER,
				true, false, 1, 1);
		gd_labelTitle.widthHint = 250;
		labelTitle.setLayoutData(gd_labelTitle);
		labelTitle.setText("");
		labelTitle.setVisible(true);
	}
}
