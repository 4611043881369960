package rcp.terminalconfiguration;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.equinox.p2.core.IProvisioningAgent;
import org.eclipse.equinox.p2.operations.ProvisioningJob;
import org.eclipse.equinox.p2.operations.ProvisioningSession;
import org.eclipse.equinox.p2.operations.UpdateOperation;
import org.eclipse.equinox.p2.repository.IRepositoryManager;
import org.eclipse.equinox.p2.repository.artifact.IArtifactRepositoryManager;
import org.eclipse.equinox.p2.repository.metadata.IMetadataRepositoryManager;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * p2 access for the update check: the provisioning agent of the running framework, its list of
 * update repositories (metadata and artifact repositories are added and removed together) and the
 * update of the running profile.
 */
public final class P2Util {
	static final Logger LOG = LoggerFactory.getLogger(P2Util.class.getName());

	private P2Util() {
	}

	/** The framework's provisioning agent, or null when p2 is not running. */
	public static IProvisioningAgent getAgent() {
		Activator activator = Activator.getDefault();
		BundleContext context = activator == null ? null : activator.getBundle().getBundleContext();
		if (context == null)
			return null;
		ServiceReference<IProvisioningAgent> reference = context.getServiceReference(IProvisioningAgent.class);
		return reference == null ? null : context.getService(reference);
	}

	/** The known update repositories; empty without an agent. */
	public static URI[] getKnownRepositories(IProvisioningAgent agent) {
		IMetadataRepositoryManager manager = agent == null ? null : agent.getService(IMetadataRepositoryManager.class);
		return manager == null ? new URI[0] : manager.getKnownRepositories(IRepositoryManager.REPOSITORIES_ALL);
	}

	public static void addRepository(IProvisioningAgent agent, String path) {
		URI uri = toURI(agent, path);
		if (uri != null) {
			agent.getService(IMetadataRepositoryManager.class).addRepository(uri);
			agent.getService(IArtifactRepositoryManager.class).addRepository(uri);
		}
	}

	public static void delRepository(IProvisioningAgent agent, String path) {
		URI uri = toURI(agent, path);
		if (uri != null) {
			agent.getService(IMetadataRepositoryManager.class).removeRepository(uri);
			agent.getService(IArtifactRepositoryManager.class).removeRepository(uri);
		}
	}

	private static URI toURI(IProvisioningAgent agent, String path) {
		if (agent == null || path == null)
			return null;
		try {
			return new URI(path.trim());
		} catch (URISyntaxException e) {
			LOG.error("Bad repository address " + path, e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Resolves an update of the running profile against the known repositories. The code is
	 * UpdateOperation.STATUS_NOTHING_TO_UPDATE when nothing newer is there.
	 */
	public static IStatus checkForUpdates(IProvisioningAgent agent, IProgressMonitor monitor) {
		SubMonitor sub = SubMonitor.convert(monitor, Messages.P2Util_0, 100);
		IStatus status = new UpdateOperation(new ProvisioningSession(agent)).resolveModal(sub.newChild(100));
		LOG.info("Update check: " + status); //$NON-NLS-1$
		return status;
	}

	/** Resolves the update again and installs it; the status of the install (or of the failed resolution). */
	public static IStatus installUpdates(IProvisioningAgent agent, IProgressMonitor monitor) {
		SubMonitor sub = SubMonitor.convert(monitor, Messages.P2Util_0, 200);
		UpdateOperation operation = new UpdateOperation(new ProvisioningSession(agent));
		IStatus status = operation.resolveModal(sub.newChild(100));
		if (status.getSeverity() == IStatus.CANCEL || status.getSeverity() == IStatus.ERROR
				|| status.getCode() == UpdateOperation.STATUS_NOTHING_TO_UPDATE)
			return status;
		ProvisioningJob job = operation.getProvisioningJob(sub.newChild(0));
		if (job == null) // no plan, for example without a running profile: nothing was installed
			return new Status(IStatus.ERROR, Activator.PLUGIN_ID, "No update plan: " + status.getMessage()); //$NON-NLS-1$
		status = job.runModal(sub.newChild(100));
		LOG.info("Update install: " + status); //$NON-NLS-1$
		return status;
	}
}
