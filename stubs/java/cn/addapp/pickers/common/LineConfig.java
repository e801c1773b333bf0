// Stand-in for the picker library's cn.addapp.pickers.common.LineConfig: how the line marking the selected
// row of a picker column is drawn (shown or not, colour, alpha 0-255).
package cn.addapp.pickers.common;

public class LineConfig {
    private int color = 0xFF83CDE6;
    private int alpha = 255;
    private boolean visible = true;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The colour with the alpha applied. */
    public int getColor() {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
