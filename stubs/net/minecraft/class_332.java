// Stand-in of the game (not its code): the draw context of one frame. Fills go into an ARGB image, blended by their
// alpha, through the pose matrix and inside the scissor; texts are kept as (string, x, y, colour)
// and painted over the image by the window.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {

    public record Text(String string, int x, int y, int color) {}

    private final BufferedImage image;
    private final List<Text> texts = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    /** Open scissors as {left, top, right, bottom}; the innermost is first. */
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public Matrix3x2fStack method_51448() {
        return pose;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Vector2f a = pose.transformPosition(new Vector2f(x1, y1));
        Vector2f b = pose.transformPosition(new Vector2f(x2, y2));
        int[] clip = clip();
        int left = Math.max(clip[0], Math.round(Math.min(a.x, b.x)));
        int top = Math.max(clip[1], Math.round(Math.min(a.y, b.y)));
        int right = Math.min(clip[2], Math.round(Math.max(a.x, b.x)));
        int bottom = Math.min(clip[3], Math.round(Math.max(a.y, b.y)));
        float alpha = (color >>> 24) / 255f;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                image.setRGB(x, y, blend(image.getRGB(x, y), color, alpha));
            }
        }
    }

    private static int blend(int under, int over, float alpha) {
        int out = Math.round(255 * (alpha + ((under >>> 24) / 255f) * (1 - alpha))) << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            int channel = Math.round(((over >> shift) & 0xFF) * alpha + ((under >> shift) & 0xFF) * (1 - alpha));
            out |= channel << shift;
        }
        return out;
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        method_25303(font, string, centerX - font.width(string) / 2, y, color);
    }

    public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        method_25303(font, text.getString(), x, y, color);
    }

    /** A text is kept when its top-left corner lies inside the scissor. */
    public void method_25303(class_327 font, String text, int x, int y, int color) {
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        int[] clip = clip();
        int tx = Math.round(at.x);
        int ty = Math.round(at.y);
        // A text is kept whole or dropped by its corner; the game clips text to the scissor pixel
        // by pixel.
        if (tx >= clip[0] && ty >= clip[1] && tx < clip[2] && ty < clip[3]) texts.add(new Text(text, tx, ty, color));
    }

    public void method_44379(int left, int top, int right, int bottom) {
        // The new scissor is not cut to the one around it, unlike the game's, which keeps only
        // their overlap.
        scissors.push(new int[] {left, top, right, bottom});
    }

    public void method_44380() {
        scissors.pop();
    }

    private int[] clip() {
        int[] c = scissors.isEmpty() ? new int[] {0, 0, image.getWidth(), image.getHeight()} : scissors.peek();
        return new int[] {Math.max(0, c[0]), Math.max(0, c[1]), Math.min(image.getWidth(), c[2]), Math.min(image.getHeight(), c[3])};
    }

    public BufferedImage image() {
        return image;
    }

    public List<Text> texts() {
        return texts;
    }
}
