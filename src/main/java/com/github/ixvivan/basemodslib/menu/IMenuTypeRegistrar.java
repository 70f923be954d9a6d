package com.github.ixvivan.basemodslib.menu;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.ConstantExpected;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.Contract;
import com.github.ixvivan.basemodslib.RegistryObjectNotFoundException;
import com.github.ixvivan.basemodslib.registries.RegistryUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * <p>Provides functions to register {@link AbstractContainerMenu} classes with Minecraft.</p>
 */
@Contract
public interface IMenuTypeRegistrar
{
    /**
     * <p>Registers an {@link AbstractContainerMenu} to Minecraft engine.</p>
     * @param name The name of the mod handled menu.
     * @param information The information of the menu factory to register.
     * @throws ArgumentNullException At least one parameter was {@code null}.
     * */
    public <T extends AbstractContainerMenu> void Register ( @ConstantExpected String name , MenuTypeRegistrationInfo<T> information ) throws ArgumentNullException;

    /**
     * <p>Retrieves a {@link MenuType} based on its {@link Identifier}.</p>
     * @param id The {@link Identifier}. An example would be the menu assigned to {@link #Register(String, MenuTypeRegistrationInfo)}.
     * @return The found and requested menu instance. Cannot be {@code null}.
     * @throws ArgumentNullException At least one parameter was {@code null}.
     * @throws RegistryObjectNotFoundException The requested {@link MenuType} could not be found in Minecraft's registry.
     * */
    @NotNull
    public static <T extends AbstractContainerMenu> MenuType<T> GetRegisteredMenuType (Identifier id) throws ArgumentNullException, RegistryObjectNotFoundException
    {
        // T is taken from the call site and never compared with the registered entry. Requesting
        // the wrong menu class therefore compiles, and only fails later where a menu created from
        // this type is used as T. A null id or an unknown id raises the documented exceptions.
        return RegistryUtils.GetRegistryObjectChecked(BuiltInRegistries.MENU , id );
    }
}
