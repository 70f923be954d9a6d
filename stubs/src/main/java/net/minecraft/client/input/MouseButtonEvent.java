// Stand-in for Minecraft's net.minecraft.client.input.MouseButtonEvent: a mouse button at a position (0 is the left button).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
