/*
 * Holds one advertisement as four bean properties, an int type and three strings for title,
 * description and image URL, each read and written through its own getter and setter; the class is
 * Serializable and has a public no-argument constructor.
 */
package mn.xashaa.mnxashaamath;

import java.io.Serializable;

/**
 * One ad from the database node "data". Its type chooses the tab: 1, 2 or 3.
 */
public class AdvertisementItem implements Serializable {
    /**
     * Stays 0 when never set; the test seeds a type 4 item and expects it in none of the three
     * tabs.
     */
    private int type;
    private String title;
    private String description;
    private String imageURL;

    public AdvertisementItem() {}

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
