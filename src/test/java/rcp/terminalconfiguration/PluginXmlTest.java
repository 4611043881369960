package rcp.terminalconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rcp.terminalconfiguration.view.DeviceInfoView;

/** The start: what the manifest and plugin.xml name exists under the ids the code uses. */
public class PluginXmlTest {

	@Test
	public void manifestAndPluginXmlNameExistingClassesAndTheCodesIds() throws Exception {
		Manifest manifest = new Manifest(new FileInputStream("META-INF/MANIFEST.MF"));
		assertEquals(Activator.PLUGIN_ID + ";singleton:=true", manifest.getMainAttributes().getValue("Bundle-SymbolicName"));
		Class.forName(manifest.getMainAttributes().getValue("Bundle-Activator"));

		Document plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"));
		NodeList all = plugin.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			Element element = (Element) all.item(i);
			for (String attribute : new String[] { "class", "defaultHandler" }) {
				if (element.hasAttribute(attribute)) {
					Class.forName(element.getAttribute(attribute), false, getClass().getClassLoader());
				}
			}
		}
		NodeList views = plugin.getElementsByTagName("view");
		boolean deviceInfoView = false;
		for (int i = 0; i < views.getLength(); i++) {
			Element view = (Element) views.item(i);
			if (view.hasAttribute("class")) {
				assertEquals(view.getAttribute("class"), view.getAttribute("id"));
				deviceInfoView |= view.getAttribute("id").equals(DeviceInfoView.ID);
			} else {
				assertTrue(view.getAttribute("id"), view.getAttribute("id").startsWith("rcp.terminalconfiguration.view.")
						|| view.getAttribute("id").equals("org.eclipse.ui.console.ConsoleView"));
			}
		}
		assertTrue(deviceInfoView);
		Element perspective = (Element) plugin.getElementsByTagName("perspective").item(0);
		assertEquals(Perspective.ID, perspective.getAttribute("id"));
		Element application = (Element) plugin.getElementsByTagName("extension").item(0);
		assertEquals("application", application.getAttribute("id"));
	}
}
