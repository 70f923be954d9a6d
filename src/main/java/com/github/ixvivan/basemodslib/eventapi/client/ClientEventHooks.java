/*
 * Runs the library's reaction to client resource reloads. The first reload after Start has created
 * a reporter freezes that reporter. It also shows one toast when messages were reported. Every
 * later reload does nothing.
 */
package com.github.ixvivan.basemodslib.eventapi.client;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.basemodslib.BaseModsLib;
import com.github.ixvivan.basemodslib.ClientOnlyEnvironment;
import com.github.ixvivan.basemodslib.client.gui.about_the_lib.MessageReporterToast;
import com.github.ixvivan.basemodslib.mods.reporting.MessageReporter;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * <p>Hooks that the mod loader's client code calls at points of the client's life.</p>
 */
@ClientOnlyEnvironment
public final class ClientEventHooks
{
    /**
     * The class has only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private ClientEventHooks() { }

    /**
     * Becomes true once, for the first reload that found a reporter; it is never reset.
     */
    private static final AtomicBoolean reloaded_once = new AtomicBoolean();

    /**
     * <p>Called after each finished resource load of the client. The first call freezes the message reporter, since
     * the mods have loaded by then, and, when messages were reported, shows a toast that points the user to them.</p>
     * @param mc The client.
     * @throws ArgumentNullException {@code mc} is {@code null}.
     */
    public static void ClientReloaded(Minecraft mc) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(mc, "mc");
        final MessageReporter reporter = BaseModsLib.GetMessageReporter();
        // The null check runs before compareAndSet, so reloads before Start do not use up the
        // flag. The atomic swap lets only one call through, even if reloads run at the same time.
        if (reporter == null || !reloaded_once.compareAndSet(false, true)) return;
        // Freezes before checking for messages, so the toast's decision rests on the reporter's
        // frozen state.
        reporter.Freeze();
        if (reporter.HasReportedMessages())
            mc.getToastManager().addToast(new MessageReporterToast(
                Component.translatable("ixvivan_base_mods_lib.reporter_toast.title"),
                Component.translatable("ixvivan_base_mods_lib.reporter_toast.text")));
    }
}
