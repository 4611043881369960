/*
 * Shows the device list in a table that can be sorted and filtered, with a status icon, a name and
 * an IMEI column, and keeps the controller's current device in step with the table selection.
 * createPartControl builds a filter box, a refresh button and the table, then sets up the
 * comparator, the filter and an initial sort on the first column. When a user selects a row, that
 * device's id is stored as the controller's current id. On an "imeis_list_updated" event the rows
 * are reloaded from the controller's device list, and the current device is selected again, or the
 * first row becomes current. The two status images are created with the view and released in
 * dispose.
 */
package rcp.terminalconfiguration.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OwnerDrawLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.m2mtcpclient.model.Device;
import rcp.terminalconfiguration.Activator;
import rcp.terminalconfiguration.controller.Controller;
import rcp.terminalconfiguration.model.ModelManager;

/**
 * M2MMultideviceView is class for displaying sortable and filterable device list 
 */
public class M2MMultideviceView extends ViewPart implements PropertyChangeListener {
	static final Logger LOG = LoggerFactory.getLogger(M2MMultideviceView.class.getName());
	private Table deviceTable;
	private TableViewer deviceTableViewer;
	private DeviceViewerComparator comparator;
	private DeviceViewerFilter deviceFilter;
	private Text textFilter;
	/**
	 * Both images are created when the view is constructed and are owned by the view, so dispose
	 * must release them.
	 */
	private Image imageOnlineWRX = Activator.getImageDescriptor("icons/network-status.png").createImage(); //$NON-NLS-1$
	private Image imageOffline = Activator.getImageDescriptor("icons/network-status-offline.png").createImage(); //$NON-NLS-1$
	/**
	 * Draws the image of a cell centered instead of left-aligned; subclasses only choose which
	 * image to show.
	 */
	private abstract class CenterImageLabelProvider extends OwnerDrawLabelProvider {
		/**
		 * Left empty, so rows keep the size the table gives them by default.
		 */
		protected void measure(Event event, Object element) {
		}

		/**
		 * Example: a cell at x=10 that is 30 wide, with a 16-wide image, gives 30/2 = 15, minus 8
		 * = 7, so the image is drawn at x=17. The vertical offset is worked out the same way. If
		 * the image is as large as the cell or larger, the offset is not positive and the image is
		 * drawn at the cell's corner.
		 */
		protected void paint(Event event, Object element) {
			Image img = getImage(element);
			if (img != null) {
				Rectangle bounds = ((TableItem) event.item).getBounds(event.index);
				Rectangle imgBounds = img.getBounds();
				bounds.width /= 2;
				bounds.width -= imgBounds.width / 2;
				bounds.height /= 2;
				bounds.height -= imgBounds.height / 2;
				int x = bounds.width > 0 ? bounds.x + bounds.width : bounds.x;
				int y = bounds.height > 0 ? bounds.y + bounds.height : bounds.y;
				event.gc.drawImage(img, x, y);
			}
		}
		protected abstract Image getImage(Object element);
	}

	/**
	 * Update device list when receive event "imeis_list_updated"
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
		if (evt.getPropertyName().equals("imeis_list_updated")) { //$NON-NLS-1$
			Display.getDefault().syncExec(new Runnable(){
				@Override
				public void run() {
					// Setting new input rebuilds the rows with the filter and the sort applied, so
					// the item index i below is the displayed row position that select expects.
					deviceTableViewer.setInput(Controller.INSTANCE.getDeviceList().getDevices());
					if (Controller.INSTANCE.getCurrentDid() != null) {
						TableItem[] devices = deviceTableViewer.getTable().getItems();
						boolean found = false;
						for (int i = 0; i < devices.length; i++) {
							Device d = (Device) devices[i].getData();
							Long currentDid = Controller.INSTANCE.getCurrentDid();
							if (d.getId() == currentDid) {
								// The table allows several rows to be selected, so the old
								// selection is cleared before only the current device's row is
								// selected.
								deviceTableViewer.getTable().deselectAll();
								deviceTableViewer.getTable().select(i);
								found = true;
								break;
							} 
						}
						if (!found) {
							// Fallback when the current device is not among the rows: select the
							// first row and make its device current explicitly, since a
							// programmatic select does not notify the selection listener. An empty
							// table leaves both the selection and the current id unchanged.
							if (deviceTableViewer.getTable().getItemCount() > 0) {
								deviceTableViewer.getTable().deselectAll();
								deviceTableViewer.getTable().select(0);
								Controller.INSTANCE.setCurrentDid(((Device) deviceTableViewer.getTable().getItem(0).getData()).getId());
							}
						}
					} else {
						// With no current device, the device of the first row becomes current,
						// provided the table is not empty.
						if (deviceTableViewer.getTable().getItemCount() > 0) {
							deviceTableViewer.getTable().deselectAll();
							deviceTableViewer.getTable().select(0);
							Controller.INSTANCE.setCurrentDid(((Device) deviceTableViewer.getTable().getItem(0).getData()).getId());
						}
					}	
				}			
			});			
		}
	}
	/**
	 * Create UI components
	 */
	@Override
	public void createPartControl(Composite owner) {
		// Two columns: the filter bar and then the table fill the first column, and empty labels
		// fill the second.
		owner.setLayout(new GridLayout(2, false));
		Composite composite_2 = new Composite(owner, SWT.NONE);
		// Four cells: the caption, the filter box, the refresh button and an empty label.
		composite_2.setLayout(new GridLayout(4, false));
		
		Label lblNewLabel = new Label(composite_2, SWT.NONE);
		lblNewLabel.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false, 1,
				1));
		lblNewLabel.setText(Messages.M2MMultideviceView_1); 
		
		textFilter = new Text(composite_2, SWT.BORDER | SWT.SEARCH);
		GridData gd_text = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_text.widthHint = 150;
		textFilter.setLayoutData(gd_text);
		
		Button button = new Button(composite_2, SWT.NONE);
		button.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				// The table is not reloaded here; rows change only when the "imeis_list_updated"
				// handler sets new input.
				Controller.INSTANCE.updateDeviceList();
			}
		});
		button.setText(Messages.M2MMultideviceView_2); 
		new Label(composite_2, SWT.NONE);
		textFilter.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent ke) {
				// The filter runs again on every key release, so the rows narrow as the user
				// types.
				deviceFilter.setSearchText(textFilter.getText());
				deviceTableViewer.refresh();
			}
		});
		
		// Fills the second cell of the first row so that the table composite starts a new row.
		new Label(owner, SWT.NONE);
		
		Composite composite = new Composite(owner, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1,
				1));
		TableColumnLayout tcl_composite = new TableColumnLayout();
		composite.setLayout(tcl_composite);
		
		deviceTableViewer = new TableViewer(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		deviceTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// With several rows selected, only the first becomes current. An empty selection
				// leaves the current id as it was.
				IStructuredSelection thisSelection = (IStructuredSelection) deviceTableViewer.getSelection();
				Object firstElement = thisSelection.getFirstElement();
				if (firstElement!=null) {
					Device d = (Device) firstElement;
					Controller.INSTANCE.setCurrentDid(d.getId());
				}
			}
			
			
		});
		deviceTable = deviceTableViewer.getTable();
		deviceTable.setHeaderVisible(true);
		deviceTable.setLinesVisible(true);
		
		TableViewerColumn tableViewerColumn = new TableViewerColumn(deviceTableViewer, SWT.CENTER);
		TableColumn tblclmnNewColumn = tableViewerColumn.getColumn();
		tblclmnNewColumn.addSelectionListener(getSelectionAdapter(tblclmnNewColumn, 0));
		// Width 30 pixels, just room for the icon; the other two columns are 170 pixels each.
		tcl_composite.setColumnData(tblclmnNewColumn, new ColumnPixelData(30, true, true));
		tblclmnNewColumn.setText(""); //$NON-NLS-1$
		
		tableViewerColumn.setLabelProvider(new CenterImageLabelProvider() {
	        @Override
	        public Image getImage(Object element) {
	        	Device d = (Device) element;
	        	// An auth code above zero shows the online image. Zero or a negative value shows
	        	// the offline one.
	        	if (d.getAuthCode()>0) return imageOnlineWRX;
	            return imageOffline;
	        }
	    });
		
		TableViewerColumn tableViewerColumn_2 = new TableViewerColumn(deviceTableViewer, SWT.NONE);
		TableColumn tblclmnNewColumn_1 = tableViewerColumn_2.getColumn();
		tblclmnNewColumn_1.addSelectionListener(getSelectionAdapter(tblclmnNewColumn_1, 1));
		tcl_composite.setColumnData(tblclmnNewColumn_1, new ColumnPixelData(170, true, true));
		tblclmnNewColumn_1.setText(Messages.M2MMultideviceView_4);
		tableViewerColumn_2.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				Device d = (Device) element;
				return d.getName();
			}
		});
		
		TableViewerColumn tableViewerColumn_3 = new TableViewerColumn(deviceTableViewer, SWT.NONE);
		TableColumn tblclmnNewColumn_2 = tableViewerColumn_3.getColumn();
		tblclmnNewColumn_2.addSelectionListener(getSelectionAdapter(tblclmnNewColumn_2, 2));
		tcl_composite.setColumnData(tblclmnNewColumn_2, new ColumnPixelData(170, true, true));
		tblclmnNewColumn_2.setText(Messages.M2MMultideviceView_5);
		tableViewerColumn_3.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				Device d = (Device) element;
				return d.getImei();
			}
		});

		// The input is the collection returned by getDevices, and each of its elements becomes one
		// row.
		deviceTableViewer.setContentProvider(ArrayContentProvider.getInstance());

		comparator = new DeviceViewerComparator();
		deviceTableViewer.setComparator(comparator);

		
		new Label(owner, SWT.NONE);
		
		deviceFilter = new DeviceViewerFilter();
		deviceTableViewer.addFilter(deviceFilter);
		
		// Sorting starts on the status column, and the comparator's direction is copied to the
		// header so its sort arrow matches the row order.
		comparator.setColumn(0);
		comparator.setColumn(0);
		int dir = comparator.getDirection();

		// The sort indicator is set before refresh so the arrow and the row order appear together.
		deviceTableViewer.getTable().setSortDirection(dir);
		deviceTableViewer.getTable().setSortColumn(tblclmnNewColumn);
		deviceTableViewer.refresh();		
		
		textFilter.setFocus();
		// The handler is registered only after the viewer, comparator and filter exist, because it
		// calls setInput on the viewer. dispose removes it under the same key.
		ModelManager.INSTANCE.addPropertyChangeListener("M2MMultideviceView", this); //$NON-NLS-1$
	}

	/**
	 * Each header click passes the column's index to the comparator, takes the direction the
	 * comparator then reports, shows it as the header's sort arrow, and refreshes so the rows are
	 * sorted again.
	 */
	private SelectionAdapter getSelectionAdapter(final TableColumn column,
			final int index) {
		SelectionAdapter selectionAdapter = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				comparator.setColumn(index);
				int dir = comparator.getDirection();
				deviceTableViewer.getTable().setSortDirection(dir);
				deviceTableViewer.getTable().setSortColumn(column);
				deviceTableViewer.refresh();
			}
		};
		return selectionAdapter;
	}

	public M2MMultideviceView() {
	}

	@Override
	public void dispose() {
		// The listener is removed before the images are released, so the table is no longer
		// reloaded while the view is being disposed.
		ModelManager.INSTANCE.removePropertyChangeListener("M2MMultideviceView", this); //$NON-NLS-1$
		imageOnlineWRX.dispose();
		imageOffline.dispose();
		super.dispose();
	}
	
	/**
	 * Does nothing here. Focus is given to the filter box once, at the end of createPartControl.
	 */
	@Override
	public void setFocus() {
	}
}
