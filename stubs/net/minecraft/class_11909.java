// Stand-in of the game (not its code): a mouse click at x, y with a button (0 = left).
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {

    public int method_74245() {
        return button;
    }
}
