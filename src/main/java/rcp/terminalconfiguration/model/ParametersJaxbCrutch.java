/*
 * Wraps a parameter array so JAXB can write the parameters map as repeated parameter elements.
 */
package rcp.terminalconfiguration.model;

import javax.xml.bind.annotation.XmlElement;

public class ParametersJaxbCrutch {

	private Parameter[] parameters;

	@XmlElement(name = "parameter")
	public Parameter[] getParameters() {
		return parameters;
	}

	public void setParameters(Parameter[] parameters) {
		this.parameters = parameters;
	}
}
