// Stand-in for the Mixin service a launcher gives Mixin (org.spongepowered.asm.service.IMixinService), so that
// MixinService and MixinEnvironment answer outside a launcher. It transforms no class.
package stubs.mixin;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;

import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class StubMixinService extends MixinServiceAbstract {
    @Override public String getName() { return "Stand-in"; }
    @Override public boolean isValid() { return true; }
    /**
     * This and the next four methods return null where a launcher's Mixin service supplies working
     * providers, a class tracker and an audit trail, so any Mixin step that needs them meets null.
     */
    @Override public IClassProvider getClassProvider() { return null; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return null; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
}
