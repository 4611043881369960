/*
 * Runs the read-all command by calling the shared Controller instance. The handler keeps no state
 * of its own.
 */
package rcp.terminalconfiguration.handler;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.terminalconfiguration.controller.Controller;

/**
 * Read All Button Handler. Activates Controller.readAllParametersCommand().
 * 
 *
 */
public class ReadAllHandler extends AbstractHandler {

    static final Logger LOG = LoggerFactory.getLogger(ReadAllHandler.class.getName());

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        Controller.INSTANCE.readAllParametersCommand();
        // The command framework accepts null as the result of execute.
        return null;
    }
}
