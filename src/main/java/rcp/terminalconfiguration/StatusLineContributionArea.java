/*
 * Shows the current connection type in the status line as an icon and a text, and keeps them in
 * step with the CONNECTION preference. The constructor loads the icons and registers a preference
 * listener. fill then builds the indicator and applies the stored value once. After that, each
 * change to CONNECTION calls UpdateImage, which sets the label and resizes the indicator.
 */
package rcp.terminalconfiguration;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wb.swt.ResourceManager;

public class StatusLineContributionArea extends ContributionItem implements ISelectionListener {
	
	
	/**
	 * The icons are loaded once in the constructor and reused on each update, so UpdateImage only
	 * chooses among them.
	 */
	private final Image serialImage;
	private final Image  tcpImage, localImage, csdImage, smsImage; 
	/**
	 * Only fill sets this field, so it stays null until fill has run.
	 */
	IndicatorContributionItem indicatorContributionItem = null;
	
	public StatusLineContributionArea(String id) {
		super(id);
		serialImage  = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/network-status-busy.png"); //$NON-NLS-1$
		tcpImage = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/network-status-away.png"); //$NON-NLS-1$
		localImage  = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/network-status.png"); //$NON-NLS-1$
		csdImage = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/network-status-blue.png"); //$NON-NLS-1$
		smsImage = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/network-status-marine.png"); //$NON-NLS-1$
		
		// The listener sits on the plug-in's shared preference store, so any code that sets
		// CONNECTION there drives the indicator.
		Activator.getDefault().getPreferenceStore().addPropertyChangeListener(
				new IPropertyChangeListener(){
					@Override
					public void propertyChange(PropertyChangeEvent event) {
						 String prop = event.getProperty();
						 // Changes to any other preference key are ignored.
						 if (prop.equals("CONNECTION")) {
			            	String str = event.getNewValue().toString();
			            	UpdateImage(str);
	           
			        			
			             }

					}				
					
				});
		
	}


	/**
	 * Maps a connection key to an icon and message. The keys are the stored CONNECTION values
	 * "serial_local", "m2m24_client", "m2m24_server", "serial_transparent", "serial_csd" and
	 * "sms", matched case-sensitively. "m2m24_server" and "serial_transparent" share one icon and
	 * differ only in text. Any other value leaves icon and
	 * text as they were.
	 */
	private void UpdateImage(String str){
		// Every Throwable from the steps below is caught and dropped. A call made before fill
		// therefore changes nothing, and a failure never reaches the listener or fill.
		try{
			if(str.equals("serial_local")){
            	indicatorContributionItem.labelTitle.setImage(serialImage);
            	indicatorContributionItem.labelTitle.setText(Messages.StatusLineContributionArea_1);
            }
            else
            	if(str.equals("m2m24_client")){
                	indicatorContributionItem.labelTitle.setImage(tcpImage);
                	indicatorContributionItem.labelTitle.setText(Messages.StatusLineContributionArea_3);
					
             	}
            else
            	if(str.equals("m2m24_server")){
                	indicatorContributionItem.labelTitle.setImage(localImage);
                	indicatorContributionItem.labelTitle.setText(Messages.StatusLineContributionArea_5);
					
            	}
            else	
            	if(str.equals("serial_transparent")){
                	indicatorContributionItem.labelTitle.setImage(localImage);
                	indicatorContributionItem.labelTitle.setText(Messages.StatusLineContributionArea_7);
					
            	}
				
            else
            	if(str.equals("serial_csd")){
            		indicatorContributionItem.labelTitle.setImage(csdImage);
            		indicatorContributionItem.labelTitle.setText(Messages.StatusLineContributionArea_0);
   					
            	}
              else
            	  if(str.equals("sms")){
            		  indicatorContributionItem.labelTitle.setImage(smsImage);
            		  indicatorContributionItem.labelTitle.setText(Messages.StatusLineContributionArea_2);
   					
              	}
            
            //Calculate size
            
            GC gc = new GC(indicatorContributionItem.getParent());
            // The text is measured in the parent's font, so the computed width follows the status
            // line font.
            gc.setFont(indicatorContributionItem.getParent().getFont());
            FontMetrics fm = gc.getFontMetrics();
            
            // The label holds the text left from before when no key matched, so that earlier text
            // is what gets measured.
            Point extent = gc.textExtent(indicatorContributionItem.labelTitle.getText());
            
           
            final int width = extent.x;
            final int height = fm.getHeight();
            gc.dispose();
            // The width adds 52 pixels to the text width, and the height adds 10 to the font
            // height. For example, a 120-pixel text with a 15-pixel font gives a 172 by 25
            // indicator.
            indicatorContributionItem.setSize(new Point(width+20+32, height+10));
	

		}catch(Throwable tr){
			
		}
	}

	public void fill(Composite parent) {		
		// Each call builds a new indicator in the given parent and replaces the reference, so
		// later updates reach only the newest indicator.
		indicatorContributionItem =new IndicatorContributionItem(parent,SWT.BEGINNING);
		IPreferenceStore ps = Activator.getDefault().getPreferenceStore();
		// This applies the value stored when fill runs, because the listener reports only later
		// changes.
		UpdateImage(ps.getString("CONNECTION"));	
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
	}
	
	public void configureMenu(){
		
	}
}
