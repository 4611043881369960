/*
 * Converts the command-keyed parameter map to and from its JAXB wrapper. Marshalling copies the
 * map values into an array in the map's iteration order. Unmarshalling keys each parameter by its
 * command, so when two share a command, the later one in the file replaces the earlier.
 */
package rcp.terminalconfiguration.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class ParametersMapAdapter
		extends XmlAdapter<ParametersJaxbCrutch, Map<Byte, Parameter>> {

	@Override
	public ParametersJaxbCrutch marshal(Map<Byte, Parameter> v)
			throws Exception {
		List<Parameter> list = new ArrayList<Parameter>();
		for (Map.Entry<Byte, Parameter> entry : v.entrySet()) {
			list.add(entry.getValue());
		}

		ParametersJaxbCrutch parametersJaxbCrutch = new ParametersJaxbCrutch();
		parametersJaxbCrutch.setParameters(
				list.toArray(new Parameter[list.size()]));
		return parametersJaxbCrutch;
	}

	@Override
	public Map<Byte, Parameter> unmarshal(ParametersJaxbCrutch v)
			throws Exception {
		Map<Byte, Parameter> map = new HashMap<Byte, Parameter>();
		for (Parameter parameter : v.getParameters()) {
			map.put(parameter.getCommand(), parameter);
		}
		return map;
	}

}
