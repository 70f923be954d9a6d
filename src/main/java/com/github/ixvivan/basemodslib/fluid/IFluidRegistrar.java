package com.github.ixvivan.basemodslib.fluid;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.ConstantExpected;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.Contract;
import com.github.ixvivan.basemodslib.RegistryObjectNotFoundException;
import com.github.ixvivan.basemodslib.registries.RegistryUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;

/**
 * <p>Represents a registration class for {@link Fluid} instances , to be managed by the Minecraft engine.</p>
 */
@Contract
public interface IFluidRegistrar
{
    /**
     * <p>Registers a fluid type with the Minecraft engine.</p>
     * @param name The name of the fluid.
     * @param receiver A receiver class that will dynamically subscribe the fluid to its corresponding
     *                 Minecraft calls , to make it work properly.
     * @throws ArgumentNullException At least one of the parameters are {@code null}.
     * */
    void Register
    (   @ConstantExpected String name ,
        FluidRegistrationInformation receiver
    ) throws ArgumentNullException;

    /**
     * <p>Retrieves the {@link Fluid} associated with the specified {@link Identifier}</p>
     * @param location The {@link Identifier} to use to retrieve the {@link Fluid}. Cannot be {@code null}!!
     * @return The {@link Fluid} fetched from Minecraft's registry. Note that you might need to cast it to the needed fluid type.
     * @param <T> class type parameter.
     * @throws ArgumentNullException {@code location} is {@code null}.
     * @throws RegistryObjectNotFoundException Such a fluid does not exist.
     * */
    @NotNull
    public static <T extends Fluid> T GetFluid (Identifier location) throws ArgumentNullException, RegistryObjectNotFoundException
    {
        // T is taken from the call site and never checked: asking for the wrong fluid class still compiles and only fails with
        // ClassCastException where the result is used as T. A null location or a missing entry
        // surfaces as the documented exceptions.
        return RegistryUtils.GetRegistryObjectChecked(BuiltInRegistries.FLUID, location);
    }
}
