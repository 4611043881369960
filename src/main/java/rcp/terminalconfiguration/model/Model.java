package rcp.terminalconfiguration.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Model class
 * 
 *
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class Model {

    @XmlAttribute
    public final static String version = "7"; //NON-NLS-1

    /**
     * Keyed by Parameter.getCommand(), so there is at most one Parameter per command byte.
     * ParametersMapAdapter gives the map its XML form.
     */
    @XmlJavaTypeAdapter(ParametersMapAdapter.class)
    private HashMap<Byte, Parameter> parameters;
    /**
     * The empty string set by the constructor means no CRC has been recorded yet.
     */
    @XmlAttribute
    public String writeCRC;
	/**
	 * This is not annotated, so with access type NONE it is never saved to XML.
	 */
	private boolean busy;

    /**
     * Constructor
     */
    public Model() {
        this.parameters = new HashMap<>();
        this.writeCRC = new String();

    }

    /**
     * Add parameter
     * 
     * @param parameter
     *            Parameter
     */
    public void addParameter(Parameter parameter) {
        // A parameter with an existing command replaces the earlier one.
        parameters.put(parameter.getCommand(), parameter);
    }

    /**
     * Get parameter
     * 
     * @param command
     *            byte
     * @return null if parameter is not found and can't be created.
     */
    public Parameter getParameter(byte command) {
        // A lookup can add to the map: a missing command is created through ModelFactory and
        // stored. Null comes back only when the factory returns null.
        Parameter parameter = parameters.get(command);
        if (parameter == null) {
            // If parameter is not found create its.
            parameter = ModelFactory.createParameter(command);
            if (parameter != null)
                addParameter(parameter);
        }
        return parameter;
    }

    /**
     * Get all parameters.
     * 
     * @return Collection<Parameter>
     */
    public Collection<Parameter> getParametersAsCollection() {
        // This is a live view of the map, not a copy, and its order is not defined. Parameters
        // created later by getParameter appear in it.
        return parameters.values();
    }

    /**
     * Get busy flag of model.
     * 
     * @return boolean
     */
    public boolean isBusy() {
        return busy;
    }

    /**
     * Set busy flag of model.
     * 
     * @param busy
     *            boolean
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Set crc of unwritten parameters
     * 
     * @param writeCRC
     *            String
     */
    public void setWriteCRC(String writeCRC) {
        this.writeCRC = writeCRC;
    }

    /**
     * Getting crc of unwritten parameters
     * 
     * @return String
     */
    public String getWriteCRC() {
        return writeCRC;
    }

    /**
     * 
     * @return parameters
     */
    public HashMap<Byte, Parameter> getParameters() {
        // Returns the map itself, so changes made by the caller change this model.
        return parameters;
    }

    /**
     * 
     * @param parameters
     *            parameters
     */
    public void setParameters(HashMap<Byte, Parameter> parameters) {
        this.parameters = parameters;
    }

    /**
     * Compare models
     * 
     * @param cmp
     *            Model
     * @return boolean
     */
    public boolean equals(Model cmp) {

        // This overloads equals rather than overriding equals(Object). Collections and
        // equals(Object) still compare by identity.
        boolean identical = true; // By default identical

        Iterator<Map.Entry<Byte, Parameter>> it = parameters.entrySet().iterator();
        /*
         * Compare the CRC-controlled parameters with those of the compared model
         */
        while (it.hasNext()) {
            Map.Entry<Byte, Parameter> entry = it.next();
            Parameter parameter = entry.getValue();
            Byte key = entry.getKey();
            // Only parameters of this model marked for CRC control are compared. Ones present only
            // in cmp are not checked, so a.equals(b) may differ from b.equals(a).
            if (parameter.isCrcControl()) {
                try {
                    // This can create and add a parameter in cmp as a side effect.
                    Parameter cmpParameter = cmp.getParameter(key);
                    // The == test covers both values being null. A null on the cmp side throws,
                    // and the catch below counts that as a difference.
                    if (!(cmpParameter.getValue() == parameter.getValue()) && !(cmpParameter.getValue().equals(parameter.getValue()))) {
                        identical = false;
                        break;
                    }
                } catch (Exception ex) { // If parameter of compare model is not
                                         // found!
                    identical = false; // Parameter not found, models are notidentical
                    break;
                }
            }
        }
        return identical;
    }

}
