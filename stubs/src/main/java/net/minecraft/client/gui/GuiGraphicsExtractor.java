// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphicsExtractor: records what is drawn, in order,
// so that a run can read or print a screen as text (toString gives one line per drawn thing).
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix3x2f;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    /**
     * One drawn thing. kind: text, gradient, blit, sprite, blur, scissor, scissor off. (x, y)-(x2, y2) is its
     * rectangle on the screen; text is the text or the texture; color2 is a gradient's end colour; scale a text's scale.
     */
    public record Drawn(String kind, int x, int y, int x2, int y2, int color, int color2, float scale, String text) {
        @Override
        public String toString() {
            String box = "(%d,%d)-(%d,%d)".formatted(x, y, x2, y2);
            return switch (kind) {
                case "text" -> "text \"%s\" %s #%08X%s".formatted(text, box, color, scale == 1f ? "" : " x" + scale);
                case "gradient" -> "gradient %s #%08X..#%08X".formatted(box, color, color2);
                case "blit", "sprite" -> kind + " " + text + " " + box;
                case "scissor" -> "scissor " + box;
                default -> kind;
            };
        }
    }

    private final List<Drawn> drawn = new ArrayList<>();
    private int originX, originY;

    /** Everything drawn so far, in order. */
    public List<Drawn> drawn() {
        return drawn;
    }

    /** The texts drawn so far, in order. */
    public List<Drawn> texts() {
        return drawn.stream().filter(d -> d.kind().equals("text")).toList();
    }

    /** Moves what is drawn next by (x, y), e.g. to where a toast stands. */
    public void setOrigin(int x, int y) {
        originX = x;
        originY = y;
    }

    @Override
    public String toString() {
        return drawn.stream().map(Drawn::toString).collect(Collectors.joining("\n"));
    }

    private void add(String kind, float x, float y, float x2, float y2, int color, int color2, float scale, String text) {
        drawn.add(new Drawn(kind, Math.round(originX + x), Math.round(originY + y), Math.round(originX + x2),
                Math.round(originY + y2), color, color2, scale, text));
    }

    private void text(Font font, FormattedCharSequence text, float x, float y, float scale, int color) {
        // The text's own colour wins over the one passed; the alpha comes from the one passed.
        int c = text.color() == null ? color : (color & 0xFF000000) | text.color().getValue();
        add("text", x, y, x + font.width(text) * scale, y + font.lineHeight * scale, c, 0, scale, text.text());
    }

    private static FormattedCharSequence line(Component text) {
        return new FormattedCharSequence(text.getString(), text.getStyle().getColor());
    }

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, text, x, y, color, true);
    }

    /**
     * shadow is ignored and no shadow is recorded, whereas Minecraft draws one when it is true.
     */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, line(text), x, y, 1f, color);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(font, text, x, y, 1f, color);
    }

    public void fillGradient(int x0, int y0, int x1, int y1, int colorFrom, int colorTo) {
        add("gradient", x0, y0, x1, y1, colorFrom, colorTo, 1f, "");
    }

    /**
     * The rectangle is only recorded and nothing drawn later is clipped, whereas Minecraft cuts
     * later drawing to it.
     */
    public void enableScissor(int x0, int y0, int x1, int y1) {
        add("scissor", x0, y0, x1, y1, 0, 0, 1f, "");
    }

    public void disableScissor() {
        add("scissor off", 0, 0, 0, 0, 0, 0, 1f, "");
    }

    /** Stands for blurring what was drawn before (the game view behind a screen). */
    public void blurBeforeThisStratum() {
        add("blur", 0, 0, 0, 0, 0, 0, 1f, "");
    }

    /**
     * Only the texture and the screen rectangle are recorded, and pipeline, u, v and the region
     * and texture sizes are ignored.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        add("blit", x, y, x + width, y + height, 0, 0, 1f, texture.toString());
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        add("sprite", x, y, x + width, y + height, 0, 0, 1f, sprite.toString());
    }

    /** A collector that draws the lines of a text widget in the given default colour. */
    public ActiveTextCollector textRenderer(Font font, int color) {
        return new ActiveTextCollector() {
            @Override
            public Parameters defaultParameters() {
                return new Parameters(new Matrix3x2f());
            }

            @Override
            public void accept(TextAlignment alignment, int x, int y, Parameters parameters, Component text) {
                accept(alignment, x, y, parameters, line(text));
            }

            @Override
            public void accept(TextAlignment alignment, int x, int y, Parameters parameters, FormattedCharSequence text) {
                int width = font.width(text);
                int left = switch (alignment) {
                    case LEFT -> x;
                    case CENTER -> x - width / 2;
                    case RIGHT -> x - width;
                };
                Vector2f at = parameters.pose().transformPosition(left, y, new Vector2f());
                // Only m00 is kept as the scale, so any rotation or uneven scale in the pose is
                // lost.
                GuiGraphicsExtractor.this.text(font, text, at.x, at.y, parameters.pose().m00(), color);
            }
        };
    }
}
