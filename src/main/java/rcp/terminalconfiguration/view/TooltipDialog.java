/*
 * Modal popup that shows read-only, wrapping text near the mouse pointer and closes when its
 * background area is clicked. The width is fixed, the height is chosen from the text length, and
 * the dialog has no buttons.
 */
package rcp.terminalconfiguration.view;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wb.swt.SWTResourceManager;

public class TooltipDialog extends Dialog
{

    /**
     * Must not be null: createDialogArea reads its length to choose the height.
     */
    private String dialogText;
    private Composite dialogComposite;
    private StyledText styledText;

    public TooltipDialog(Shell parentShell, String text)
    {
        super(parentShell);

        dialogText = text;
    }

    @Override
    protected void setShellStyle(int style)
    {
        // Ignores the style passed in and uses APPLICATION_MODAL alone, so none of Dialog's
        // default trim flags apply.
        super.setShellStyle(SWT.APPLICATION_MODAL);
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        dialogComposite = (Composite)super.createDialogArea(parent);
        // Set the mouse listener of the composite
        dialogComposite.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseUp(MouseEvent e)
            {
                // close the dialog
                close();
            }
        });
        dialogComposite.setBackground(SWTResourceManager.getColor(SWT.COLOR_INFO_BACKGROUND));
        dialogComposite.setLayout(new GridLayout(1, false));

        ScrolledComposite scrolledComposite = new ScrolledComposite(dialogComposite,
                SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        // Clicks on the scrolled area close the dialog too, not only clicks on the outer
        // composite.
        scrolledComposite.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseUp(MouseEvent e)
            {
                // close the dialog
                close();
            }
        });
        GridData gd_scrolledComposite = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        scrolledComposite.setLayoutData(gd_scrolledComposite);
        scrolledComposite.setExpandHorizontal(true);
        scrolledComposite.setExpandVertical(true);

        styledText = new StyledText(scrolledComposite, SWT.READ_ONLY | SWT.WRAP);
        styledText.setBackground(SWTResourceManager.getColor(SWT.COLOR_INFO_BACKGROUND));
        // Disabled, so the text cannot take focus or be selected.
        styledText.setEnabled(false);
        styledText.setDoubleClickEnabled(false);
        styledText.setAlwaysShowScrollBars(false);
        styledText.setText(dialogText);

        scrolledComposite.setContent(styledText);
        // The minimum size is the text's unwrapped preferred size; the scrolled composite shows
        // scroll bars when the shell is smaller than that.
        scrolledComposite.setMinSize(styledText.computeSize(SWT.DEFAULT, SWT.DEFAULT));

        dialogComposite.getShell().setText(Messages.TooltipDialog_0);

        // Width is always 700. Height steps with length: up to 50 characters gives 50, 51–150
        // gives 100, 151–250 gives 150, 251–450 gives 200, and longer text gives 400. For example,
        // 120 characters give a 700×100 shell.
        if (dialogText.length()<=50)
        {
            dialogComposite.getShell().setSize(700, 50);
        }
        else if  (dialogText.length()>50 && dialogText.length()<=150)
        {
            dialogComposite.getShell().setSize(700, 100);
        }
        else if  (dialogText.length()>150 && dialogText.length()<=250)
        {
            dialogComposite.getShell().setSize(700, 150);
        }
        else if  (dialogText.length()>250 && dialogText.length()<=450)
        {
            dialogComposite.getShell().setSize(700, 200);
        }
        else
        {
            dialogComposite.getShell().setSize(700, 400);
        }
        setDialogLocation();

        return dialogComposite;
    }

    @Override
    protected Button createButton(Composite parent, int id, String label, boolean defaultButton)
    {
        // Returning null for every request means OK and Cancel are never created, so the button
        // bar stays empty.
        return null;
    }


    private void setDialogLocation()
    {
        // Moves the dialog next to the mouse pointer.
        PointerInfo pointerInfo = MouseInfo.getPointerInfo();
        Point location = pointerInfo.getLocation();
        // Places the shell 10 pixels right of and below the pointer position reported by AWT in
        // screen coordinates.
        getShell().setLocation(location.x + 10, location.y + 10);
    }
}
