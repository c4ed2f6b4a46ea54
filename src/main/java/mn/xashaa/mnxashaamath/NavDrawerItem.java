/*
 * Models one entry of a two-level navigation drawer and builds the fixed topic tree behind it.
 * Constructing a top-level entry with the three-argument constructor fills its child list at once
 * from a hard-coded table chosen by the entry's index. Each child records its parent's index, its
 * own position, a display title and the name of an HTML page. The class is Serializable, so an
 * entry can travel in an Intent extra, which is how TheoryActivity receives the topic whose page
 * it shows. The expanded flag is plain mutable state that nothing in this class reads.
 */
package mn.xashaa.mnxashaamath;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an item also serializes its subItems list, so a top-level entry sent through an
 * Intent carries its whole list of children with it.
 */
public class NavDrawerItem implements Serializable {
    /**
     * For a top-level item this is the drawer index that selects its child table; for a child it
     * is the position value passed in by createSubItems.
     */
    private int index = 0;
    private String title;
    /**
     * Set only by the three-argument constructor, so children and default-constructed items keep
     * 0.
     */
    private int logoID;
    /**
     * Name of the HTML file in the app's html assets folder that TheoryActivity loads; only the
     * four-argument constructor sets it, so top-level entries leave it null.
     */
    private String subName;
    /**
     * Initialised at declaration, so the list already exists when the three-argument constructor
     * calls createSubItems; every item starts with a non-null, possibly empty, list.
     */
    private ArrayList<NavDrawerItem> subItems = new ArrayList<>();
    /**
     * Index of the top-level entry this child belongs to; top-level items keep 0.
     */
    private int parentIndex = 0;
    /**
     * Starts collapsed; only setExpanded changes it.
     */
    private boolean isExpanded = false;

    /**
     * Leaves title and subName null, both indexes 0 and the child list empty; callers fill the
     * fields through the setters.
     */
    public NavDrawerItem() {}

    /**
     * Builds a leaf: createSubItems is not called, so its child list stays empty and logoID stays
     * 0.
     */
    public NavDrawerItem(int parent, int index, String title, String subName) {
        this.parentIndex = parent;
        this.index = index;
        this.title = title;
        this.subName = subName;
    }

    /**
     * Builds a top-level entry and fills its children from the index; for example index 6 yields
     * three children whose parentIndex is 6, while an index with no branch in createSubItems, such
     * as 1, 2 or 12, gets an empty list.
     */
    public NavDrawerItem(int index, String title, int logoID) {
        this.index = index;
        this.title = title;
        this.logoID = logoID;
        createSubItems(index);
    }

    // Fills the topic list (title and HTML page) shown under the drawer entry with the given index.
    private void createSubItems(int index) {
        // The tested values are distinct, so at most one branch runs; children are appended in
        // display order and the list is not cleared first, so a second call for the same index
        // would add them again.
        if (index == 3) {
            subItems.add(new NavDrawerItem(index, 0, "Математик нэрний учир", "history.htm"));
        }
        if (index == 4) {
            subItems.add(new NavDrawerItem(index, 0, "Тоо, Тоон олонлог", "toon,olonlog.htm"));
            subItems.add(new NavDrawerItem(index, 1, "Тооны хуваагдах шинж", "toonii,xuwaagdax,shinj.htm"));
            subItems.add(new NavDrawerItem(index, 2, "Тоонуудын ерөнхий хуваагч", "toonii,yeponxii,xuaagch.htm"));
            subItems.add(new NavDrawerItem(index, 3, "Процент", "fpotsent.htm"));
            subItems.add(new NavDrawerItem(index, 4, "Тооны үйлдэл", "toonii,uildel.htm"));
            subItems.add(new NavDrawerItem(index, 5, "Дундаж хэмжигдэхүүн", "dundaj,xemjigdexuun.htm"));
            subItems.add(new NavDrawerItem(index, 6, "Пропорц", "fpofopts.htm"));
            subItems.add(new NavDrawerItem(index, 7, "Зэрэг, Язгуур", "zepeg.htm"));
            subItems.add(new NavDrawerItem(index, 8, "Логарифм", "logapifm.htm"));
        }
        if (index == 5) {
            subItems.add(new NavDrawerItem(index, 0, "Функцийг өгөх аргууд", "funkts,ogox,apga.htm"));
            subItems.add(new NavDrawerItem(index, 1, "Функцийн ангилал", "funktsiig,angilax.htm"));
            subItems.add(new NavDrawerItem(index, 2, "Дараалал, хязгаар", "dapaalal.htm"));
            subItems.add(new NavDrawerItem(index, 3, "Дараалал өгөх аргууд", "dapaalal,ogox,apguud.htm"));
            subItems.add(new NavDrawerItem(index, 4, "Прогресс", "fpogpecc.htm"));
            subItems.add(new NavDrawerItem(index, 5, "Функцийн хязгаар", "funktsiinxyazgaap.htm"));
            subItems.add(new NavDrawerItem(index, 6, "Уламжлал", "ylamjlal.htm"));
            subItems.add(new NavDrawerItem(index, 7, "Уламжлалын хэрэглээ", "ylamjlaliin,xepeglee.htm"));
            subItems.add(new NavDrawerItem(index, 8, "Функцийн уламжлал бодох дүрмүүд", "funktsiin,ylamjlal,bodox,dupmuud.htm"));
            subItems.add(new NavDrawerItem(index, 9, "Интеграл", "integpal.htm"));
            subItems.add(new NavDrawerItem(index, 10, "Интеграл бодох дүрмүүд", "integpal,bodox,dupmuud.htm"));
        }
        if (index == 6) {
            subItems.add(new NavDrawerItem(index, 0, "Тригонометр функц, Үндсэн адилтгал, томъёо", "t,funkts.htm"));
            subItems.add(new NavDrawerItem(index, 1, "Градус радианаар илэрхийлийн тойрог", "gpaduc,ilepxiilcen,toipog.htm"));
            subItems.add(new NavDrawerItem(index, 2, "Эмхэтгэлийн томъёо", "emxtgeliin,tomyo.htm"));
        }
        if (index == 7) {
            subItems.add(new NavDrawerItem(index, 0, "Илэрхийлэл", "ilepxiilel.htm"));
            subItems.add(new NavDrawerItem(index, 1, "Тэгшитгэл, тэнцэтгэл биш", "tegshitgel.htm"));
        }
        if (index == 8) {
            subItems.add(new NavDrawerItem(index, 0, "Хялбар дүрс", "hyalbap,dupc.htm"));
            subItems.add(new NavDrawerItem(index, 1, "Гурвалжин", "3n,ontsogt.htm"));
            subItems.add(new NavDrawerItem(index, 2, "Гурвалжны өнцөг", "3nii,ontsog.htm"));
            subItems.add(new NavDrawerItem(index, 3, "Гурвалжны тэнцэл биш", "3nii,tentsel,bish.htm"));
            subItems.add(new NavDrawerItem(index, 4, "Гурвалжны дундаж шугам", "3nii,dundaj,shugam.htm"));
            subItems.add(new NavDrawerItem(index, 5, "Гурвалжны медиан", "3nii,median.htm"));
            subItems.add(new NavDrawerItem(index, 6, "Гурвалжны өндөр", "3nii,ondop.htm"));
            subItems.add(new NavDrawerItem(index, 7, "Гурвалжны биссектрис", "3nii,biccektpic.htm"));
            subItems.add(new NavDrawerItem(index, 8, "Гурвалжны тэнцүүгийн шинж", "3nii,tentsuugiin,shinj.htm"));
            subItems.add(new NavDrawerItem(index, 9, "Пифагорын теорем", "fifagopiin,teopom.htm"));
            subItems.add(new NavDrawerItem(index, 10, "Косинус, Синусын теорем", "kocinuc,teopom.htm"));
            subItems.add(new NavDrawerItem(index, 11, "Гурвалжны талбайн томъёонууд", "3ni,talbain,tomyo.htm"));
            subItems.add(new NavDrawerItem(index, 12, "Дөрвөн өнцөгт", "4n,ontsogt.htm"));
            subItems.add(new NavDrawerItem(index, 13, "Параллелограмм", "fapallelogpam.htm"));
            subItems.add(new NavDrawerItem(index, 14, "Тэгш өнцөгт", "tegsh,ontsogt.htm"));
            subItems.add(new NavDrawerItem(index, 15, "Ромбо", "pombo.htm"));
            subItems.add(new NavDrawerItem(index, 16, "Квадрат", "kbadpat.htm"));
            subItems.add(new NavDrawerItem(index, 17, "Трапец", "tpafits.htm"));
            subItems.add(new NavDrawerItem(index, 18, "Тойрог", "toipog.htm"));
            subItems.add(new NavDrawerItem(index, 19, "Тойрог, өнцөг", "toipog,ontsog.htm"));
            subItems.add(new NavDrawerItem(index, 20, "Тойргийн шүргэгч", "toipgiin,shupgegch.htm"));
            subItems.add(new NavDrawerItem(index, 21, "Гурвалжинг багтаасан, багтсан тойрог", "gupwaljing,bagtcan,toipog.htm"));
            subItems.add(new NavDrawerItem(index, 22, "Зөв олон өнцөгт", "olon,ontsogt.htm"));
        }
        if (index == 9) {
            subItems.add(new NavDrawerItem(index, 0, "Пирамид", "ogtopgui.htm"));
            subItems.add(new NavDrawerItem(index, 1, "Эйлерийн томъёо", "eylep,tomyo.htm"));
            subItems.add(new NavDrawerItem(index, 2, "Параллелепипед", "fapallelefifed.htm"));
            subItems.add(new NavDrawerItem(index, 3, "Шоо ба Куб", "shoo.htm"));
            subItems.add(new NavDrawerItem(index, 4, "Конус", "konuc.htm"));
            subItems.add(new NavDrawerItem(index, 5, "Бөмбөлөг, бөмбөрцөг", "bombolog.htm"));
            subItems.add(new NavDrawerItem(index, 6, "Вектор", "wektop.htm"));
        }
        if (index == 10) {
            subItems.add(new NavDrawerItem(index, 0, "Статистикийн үүсэл хөгжил", "ctactikiin,uucel,xogjil.htm"));
            subItems.add(new NavDrawerItem(index, 1, "Олонлог", "olonlog.htm"));
            subItems.add(new NavDrawerItem(index, 2, "Магадлал", "magadlal.htm"));
        }
        if (index == 11) {
            subItems.add(new NavDrawerItem(index, 1, "Илтгэгч, Логарифм функцийн тэгшитгэл ба тэнцэтгэл биш", "bodlogo.html"));
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLogoID() {
        return logoID;
    }

    public void setLogoID(int logoID) {
        this.logoID = logoID;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * Returns the list itself, not a copy, so changes the caller makes show up in this item.
     */
    public ArrayList<NavDrawerItem> getSubItems() {
        return subItems;
    }

    /**
     * Stores the given list reference as is, replacing the one built by the constructor; later
     * changes to that list are visible through this item.
     */
    public void setSubItems(ArrayList<NavDrawerItem> subItems) {
        this.subItems = subItems;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
