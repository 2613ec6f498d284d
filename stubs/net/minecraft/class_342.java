// Stand-in of the game (not its code): a one-line text field. A press focuses it; typed characters are added up to
// its maximum length and Backspace deletes the last one.
package net.minecraft;

public class class_342 extends class_339 {

    private final class_327 font;
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private boolean focused;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        return field_22763;
    }

    @Override
    public void charTyped(char character) {
        // Characters are always appended and there is no cursor; the game inserts at the cursor
        // and also handles the arrows and Delete.
        if (focused && text.length() < maxLength) text += character;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (!focused || input.comp_4795() != 259) return false;
        if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x, y, x + method_25368(), y + method_25364(), focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + method_25368() - 1, y + method_25364() - 1, 0xFF000000);
        boolean showPlaceholder = text.isEmpty() && !focused && placeholder != null;
        String shown = showPlaceholder ? placeholder.getString() : text + (focused ? "_" : "");
        // The end of a long text stays in view, as where the typing goes on.
        while (font.width(shown) > method_25368() - 8) shown = shown.substring(1);
        context.method_25303(font, shown, x + 4, y + (method_25364() - 8) / 2, showPlaceholder ? 0xFF707070 : 0xFFE0E0E0);
    }
}
