package com.github.ixvivan.basemodslib.mods.information;

import com.github.ixvivan.DotNetLayer.ByRefParameter;
import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.Dictionary;

import java.util.Optional;

/**
 * Keeps mod metadata as a table of named attributes. Subclasses fill it through RegisterAttribute
 * and supply the filesystem. GetModID reads the MOD_ID_ATTRIBUTE entry, so a subclass must
 * register it.
 */
public abstract class BaseModInfo implements IModInfo {

    /** <p>Specifies the metadata for {@link IModInfo#GetModID()}</p> */
    protected static final String MOD_ID_ATTRIBUTE = "II_ModID";

    /**
     * Starts with room for 16 entries; FinalizeAttributes trims the unused capacity once
     * registration is done.
     */
    private final Dictionary<String , Object> attributes = new Dictionary<>(16);

    /**
     * <p>Registers a new attribute declaration on {@link IModInfo#GetAttribute(String)}</p>
     * @apiNote All parameters must not be {@code null}.
     * @param name The name of the attribute.
     * @param value The actual attribute.
     * @throws ArgumentNullException At least one parameter is {@code null}.
     * @throws ArgumentException An attribute with the same name is already registered.
     * */
    protected final void RegisterAttribute ( String name , Object value ) throws ArgumentNullException, ArgumentException
    {
        ArgumentNullException.ThrowIfNull(name , "name");
        ArgumentNullException.ThrowIfNull(value , "value");
        this.attributes.Add(name , value);
    }

    /**
     * <p>Informs the attribute collection that the adding ends.</p>
     * @apiNote It is a last time to perform cleanups if needed like invoking {@link Dictionary#TrimExcess()} to save memory.
     * */
    protected final void FinalizeAttributes ()
    {
        this.attributes.TrimExcess();
    }

    @Override
    public final Optional<Object> GetAttribute(String name) throws ArgumentNullException {
        var value = new ByRefParameter<Object>();
        if ( this.attributes.TryGetValue(name , value) )
            return Optional.of(value.Value);
        else return Optional.empty();
    }

    @Override
    public abstract IModFileSystem GetFileSystem();

    @Override
    public String GetModID() {
        // The cast assumes the mod ID attribute was registered as a String; any other type fails
        // here with ClassCastException.
        return (String) this.attributes.getItem(MOD_ID_ATTRIBUTE);
    }
}
