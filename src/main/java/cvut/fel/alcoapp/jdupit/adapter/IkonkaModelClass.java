package cvut.fel.alcoapp.jdupit.adapter;

/**
 * One icon of a plan strip: the drawable and its state, "t" for a unit still within the plan, "f"
 * for one already used up.
 */
public class IkonkaModelClass {
    private int image;
    /**
     * Only "f" changes drawing; any other value is drawn like "t".
     */
    private String state;

    public IkonkaModelClass(int image, String state) {
        this.image = image;
        this.state = state;
    }

    public int getImage() {
        return image;
    }

    public String getState() {
        return state;
    }
}
