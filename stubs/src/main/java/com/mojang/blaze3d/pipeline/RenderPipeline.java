// Stand-in for Minecraft's com.mojang.blaze3d.pipeline.RenderPipeline: only a name.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
