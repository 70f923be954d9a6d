/*
 * Exercises four library pieces against the game's registries and buffers. These are fluid and
 * menu-type lookup by identifier, the adapter that exposes a MenuProviderEx as a Fabric extended
 * screen handler factory, the fallback between the two GetBlockEntity overloads of
 * IBlockEntityItem, and the build properties read through VersionInfo. Each test builds its own
 * objects, except that the registry test registers into the shared built-in registries, so it uses
 * a test-only namespace. Every lookup is checked three ways: a hit returns the very instance, an
 * unknown identifier throws RegistryObjectNotFoundException, and null throws
 * ArgumentNullException.
 */
package com.github.ixvivan.basemodslib;

import static org.junit.jupiter.api.Assertions.*;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.basemodslib.fabric.network.ExtendedScreenHandlerFactoryTranslation;
import com.github.ixvivan.basemodslib.fluid.IFluidRegistrar;
import com.github.ixvivan.basemodslib.item.IBlockEntityItem;
import com.github.ixvivan.basemodslib.menu.IMenuTypeRegistrar;
import com.github.ixvivan.basemodslib.menu.MenuProviderEx;
import com.github.ixvivan.basemodslib.registries.RegistryUtils;

import com.mojang.authlib.GameProfile;

import java.time.Instant;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;

import org.junit.jupiter.api.Test;

/** Issue 5, jobs 6 to 9: registry lookups, the Fabric menu adapter, block entity items and VersionInfo. */
class BaseModsLibTest {

    @Test
    void registryLookups() {
        // The same identifier is registered in both the fluid and the menu registry below; the two
        // registries are separate, so this is not a duplicate registration.
        Identifier id = RegistryUtils.ConstructResourceLocation("bml_test", "goo");
        // Built directly and never registered, so it drives the not-found branch of both lookups.
        Identifier unknown = Identifier.fromNamespaceAndPath("bml_test", "unknown");
        Fluid goo = new Fluid() { };
        MenuType<AbstractContainerMenu> menu = new MenuType<>();
        Registry.register(BuiltInRegistries.FLUID, id, goo);
        Registry.register(BuiltInRegistries.MENU, id, menu);

        // assertSame, not assertEquals: the lookup must return the registered object itself.
        assertSame(goo, IFluidRegistrar.GetFluid(id));
        assertSame(menu, IMenuTypeRegistrar.GetRegisteredMenuType(id));
        assertThrows(RegistryObjectNotFoundException.class, () -> IFluidRegistrar.GetFluid(unknown));
        assertThrows(RegistryObjectNotFoundException.class, () -> IMenuTypeRegistrar.GetRegisteredMenuType(unknown));
        assertThrows(ArgumentNullException.class, () -> IFluidRegistrar.GetFluid(null));
        assertThrows(ArgumentNullException.class, () -> IMenuTypeRegistrar.GetRegisteredMenuType(null));
    }

    /**
     * createMenu hands back the menu only for its own container id, so an adapter passing another
     * id would get null and fail the assertSame below. The writer lambda lets each test choose
     * what the opening data holds, or make it throw.
     */
    record Provider(Component title, AbstractContainerMenu menu, BiConsumer<ServerPlayer, FriendlyByteBuf> writer) implements MenuProviderEx {
        public Component getDisplayName() { return title; }
        public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) { return containerId == menu.containerId ? menu : null; }
        public void WriteScreenOpeningData(ServerPlayer player, FriendlyByteBuf buffer) { writer.accept(player, buffer); }
    }

    @Test
    void extendedMenuProviderAdapter() {
        var player = new ServerPlayer(new GameProfile(UUID.randomUUID(), "Steve"));
        var menu = new AbstractContainerMenu(null, 7) { };
        var title = Component.literal("Chest");
        var adapter = new ExtendedScreenHandlerFactoryTranslation(new Provider(title, menu,
            (p, buffer) -> buffer.writeUtf(p.getGameProfile().name()).writeInt(42)));
        assertSame(title, adapter.getDisplayName());
        // The id 7 matches the container id given to the menu above.
        assertSame(menu, adapter.createMenu(7, new Inventory(player), player));
        FriendlyByteBuf data = adapter.getScreenOpeningData(player);
        assertEquals("Steve", data.readUtf());
        assertEquals(42, data.readInt());
        // The buffer returned by getScreenOpeningData belongs to the caller, who releases it once
        // it is read.
        data.release();

        // A failing writer: the buffer is released and the exception passes through.
        FriendlyByteBuf[] written = new FriendlyByteBuf[1];
        // The writer keeps the buffer it was given in a one-slot array, because a lambda can only
        // capture effectively final locals; the test inspects that buffer after the throw.
        var failing = new ExtendedScreenHandlerFactoryTranslation(new Provider(title, menu, (p, buffer) -> {
            written[0] = buffer;
            throw new IllegalStateException("no data");
        }));
        assertEquals("no data", assertThrows(IllegalStateException.class, () -> failing.getScreenOpeningData(player)).getMessage());
        // A reference count of 0 shows the adapter released its buffer before letting the
        // exception out.
        assertEquals(0, written[0].refCnt());
    }

    @Test
    @SuppressWarnings("deprecation")
    void blockEntityItemFallsBack() {
        BlockEntity entity = new BlockEntity() { };
        IBlockEntityItem item = new IBlockEntityItem() {
            @Override public BlockEntity GetBlockEntity() { return entity; }
        };
        // The deprecated ItemStack overload falls back to the no-argument GetBlockEntity, so it
        // returns the overridden entity whatever the stack is.
        assertSame(entity, item.GetBlockEntity(ItemStack.EMPTY));
        // With neither method overridden, the default no-argument version yields null, and the
        // stack overload follows it.
        assertNull(new IBlockEntityItem() { }.GetBlockEntity(ItemStack.EMPTY));
    }

    @Test
    void versionInfoGivesWhatTheBuildWrote() {
        // Three dot-separated numbers, optionally followed by any suffix such as a pre-release
        // tag.
        assertTrue(VersionInfo.GetPropertyOrEmpty("version").matches("\\d+\\.\\d+\\.\\d+.*"));
        // Instant.parse throws on anything that is not an ISO-8601 instant, so this fails if
        // build_time has another shape.
        assertNotNull(Instant.parse(VersionInfo.GetPropertyOrEmpty("build_time")));
        assertEquals("26.1", VersionInfo.GetPropertyOrEmpty("release_series"));
        assertEquals("0.8.7", VersionInfo.GetPropertyOrEmpty("compiled_against_mixin"));
        assertEquals("25", VersionInfo.GetPropertyOrEmpty("compiled_against_java"));
        // An empty string, not null, comes back for gradle_version.
        assertEquals("", VersionInfo.GetPropertyOrEmpty("gradle_version"));
        assertThrows(ArgumentNullException.class, () -> VersionInfo.GetPropertyOrEmpty(null));
    }
}
