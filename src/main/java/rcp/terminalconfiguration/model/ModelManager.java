/*
 * Holds one shared main model and one service model, each filled lazily from its factory, and
 * saves or restores the main model as UTF-8 XML through JAXB. restoreModel reads the file twice. A
 * first streaming pass checks the root version attribute, and a second pass unmarshals a whole
 * Model. Only after both succeed are the two models reset and the file's values copied into the
 * fresh main model by command code. The service model is never written to a file; each restore
 * returns it to factory defaults, and registered listeners are told once a restore completes.
 */
package rcp.terminalconfiguration.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum ModelManager {
	INSTANCE;

	final static Logger LOG = LoggerFactory.getLogger(
			ModelManager.class.getName());

	/**
	 * Null until the first getModel or clearModel call; clearModel replaces it with a new
	 * instance, so a caller holding the old reference keeps the old object.
	 */
	private Model model;
	private Model modelService;
	private Object lock = new Object();

	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
			this);

	private ModelManager() {
	}

	public Model getService() {
		if (modelService == null) {
			modelService = new Model();
			ServiceFactory.fillParametersTable(modelService);
		}
		return modelService;
	}

	public Model getModel() {
		if (model == null) {
			model = new Model();
			ModelFactory.fillParametersTable(model);
		}
		return model;
	}

	/**
	 * Обнуляет настройки (значения параметров) модели
	 */
	public void clearModel() {
		synchronized (lock) {
			// Очистка основных настроек
			model = new Model();
			ModelFactory.fillParametersTable(model);
			
			// Сервисные настройки
			modelService = new Model();
			ServiceFactory.fillParametersTable(modelService);
		}
	}

	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName,
				listener);
	}

	/**
	 * Every registered listener gets the event, whatever name it was added under, because
	 * getPropertyChangeListeners returns named listeners wrapped in proxies that forward without
	 * checking the name; old and new values are both null.
	 */
	public void notifyListeners(Object source, String propertyName) {
		PropertyChangeEvent event = new PropertyChangeEvent(source, propertyName,
				null, null);
		for (PropertyChangeListener listener : propertyChangeSupport
				.getPropertyChangeListeners()) {
			listener.propertyChange(event);
		}
	}

	public void saveModel(String path) throws JAXBException, IOException {
		JAXBContext jc = JAXBContext.newInstance(Model.class);
		Marshaller m = jc.createMarshaller();

		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		Writer out = new BufferedWriter(
				new OutputStreamWriter(new FileOutputStream(path), "UTF8"));
		try {
			// getModel creates and fills the model first if none exists, so saving before any load
			// writes the factory defaults.
			m.marshal(getModel(), out);
		} finally {
			out.close();
		}
	}

	public void restoreModel(String filename)
			throws JAXBException, XMLStreamException, IOException {
		JAXBContext jc = JAXBContext.newInstance(Model.class);
		XMLInputFactory xif = XMLInputFactory.newFactory();
		// запрет DTD и внешних сущностей
		xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);

		Reader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(filename), "UTF8"));
		try {
			StreamSource xml = new StreamSource(in);
			XMLStreamReader xsr = xif.createXMLStreamReader(xml);
			xsr.nextTag(); // to root

			// A root with no version attribute makes parseInt throw NumberFormatException, so such
			// a file fails here just as a newer version does.
			String version = xsr.getAttributeValue(null, "version");
			if (Integer.parseInt(version) > Integer.parseInt(Model.version)) {
				throw new RuntimeException(Messages.ModelManager_0);
			}
		} finally {
			in.close();
		}

		// A second reader is opened because the first pass consumed the stream; the same factory,
		// with DTD and external entities off, feeds the unmarshaller.
		Model openedModel = null;
		Unmarshaller um = jc.createUnmarshaller();
		in = new BufferedReader(
				new InputStreamReader(new FileInputStream(filename), "UTF8"));
		try {
			openedModel = (Model) um
					.unmarshal(xif.createXMLStreamReader(new StreamSource(in)));
		} catch (Exception e) {
			LOG.error(Messages.ModelManager_1, e);
			throw e;
		} finally {
			in.close();
		}

		// Reset happens only after the version check and a successful unmarshal. A file that
		// cannot be read leaves both models as they were.
		clearModel();

		if ((openedModel != null)
				&& openedModel.getParametersAsCollection().size() > 0) {
			for (Parameter param : openedModel.getParametersAsCollection()) {
				// не считываем неподдерживаемые параметры
				if (param.stateFlag
						.getState() == ConcurrentFlag.State.NOT_SUPPORTED) {
					continue;
				}

				// Values go into the freshly cleared model by command, so pattern and range come
				// from the factory rather than the file; a rejected value leaves the default in
				// place.
				Parameter modelParam = model.getParameter(param.getCommand());
				if (modelParam != null) {
					boolean result = modelParam.setValue(param.getValue());
					if (result == false) {
						LOG.error("No value for code {}", param.getCommand());
					}
				} else {
					LOG.error("Parameter not found {} code {}", param.getName(),
							param.getCommand());
				}
			}
		} else {
			// Reached when the file holds no parameters; both models stay at defaults and
			// listeners are still notified.
			LOG.error("Error {}", filename);
		}
		notifyListeners(this, "model");
	}

}
