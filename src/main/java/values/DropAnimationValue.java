package values;

/**
 * The size of an indicator at one moment of a drop animation: width, height and corner radius.
 */
public class DropAnimationValue {

    private int width;
    private int height;
    private int radius;

    public void setWidth(int width) { this.width = width; }

    public void setHeight(int height) { this.height = height; }

    public void setRadius(int radius) { this.radius = radius; }
}
