// Stand-in for Minecraft's net.minecraft.client.gui.ActiveTextCollector: takes the lines a text widget draws.
// x is the left edge, the centre or the right edge, as the alignment says; the pose moves and scales the text.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fc;

public interface ActiveTextCollector {
    Parameters defaultParameters();

    void accept(TextAlignment alignment, int x, int y, Parameters parameters, Component text);

    void accept(TextAlignment alignment, int x, int y, Parameters parameters, FormattedCharSequence text);

    record Parameters(Matrix3x2fc pose) {
        public Parameters withPose(Matrix3x2fc pose) {
            return new Parameters(pose);
        }

        public Parameters withScale(float scale) {
            return new Parameters(pose.scale(scale, new Matrix3x2f()));
        }
    }
}
