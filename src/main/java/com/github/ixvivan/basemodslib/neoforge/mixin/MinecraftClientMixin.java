/*
 * Injects at the tail of the Minecraft client's onResourceLoadFinished, so the library's client
 * reload hook runs after that method's body completes.
 */
package com.github.ixvivan.basemodslib.neoforge.mixin;

import com.github.ixvivan.basemodslib.eventapi.client.ClientEventHooks;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public final class MinecraftClientMixin {

    @Inject(method = "onResourceLoadFinished", at = @At("TAIL"))
    private void OnReloadingSuccess(CallbackInfo info) {
        // The cast through Object is needed because the mixin class is not a Minecraft type at
        // compile time.
        ClientEventHooks.ClientReloaded((Minecraft) (Object) this);
    }

}
