// Stand-in host for the README's example: it does the host's part and no more. It builds the stand-in client, loads
// BML from its neoforge.mods.toml and @Mod class as NeoForge would, runs the reload hook as BML's mixin would, opens
// BML's config screen (Mods list, BML, Config), ticks, and prints the drawn screen as text.
package stubs;

import com.github.ixvivan.basemodslib.eventapi.client.ClientEventHooks;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class Example {
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = new Minecraft();
        Path root = Path.of(Example.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        ModContainer bml = FMLLoader.loadMod(root, Dist.CLIENT).getFirst();
        ClientEventHooks.ClientReloaded(minecraft);
        minecraft.setScreen(bml.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(bml, null));
        for (int i = 0; i < 20; i++) minecraft.tick();
        System.out.println(minecraft.extractFrame(0, 0));
    }
}
