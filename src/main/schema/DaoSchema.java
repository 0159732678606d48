/*
 * Build-time greenDAO generator that defines the Category and Entry tables at schema version 4. It
 * writes the generated classes into the directory given as the first argument.
 */
import org.greenrobot.greendao.generator.*;

public class DaoSchema {
    public static void main(String[] args) throws Exception {
        Schema schema = new Schema(4, "com.ixvimex.smartmeterkwh");
        Entity category = schema.addEntity("Category");
        category.addIdProperty();
        category.addStringProperty("name").notNull();
        category.addStringProperty("description");
        category.addStringProperty("color");
        category.addStringProperty("icon");
        Entity entry = schema.addEntity("Entry");
        entry.addIdProperty();
        entry.addDoubleProperty("value").notNull();
        entry.addDateProperty("date");
        entry.addStringProperty("note");
        // The categoryId column backs Entry.getCategory, which the entry list and the chart use to
        // reach an entry's category.
        entry.addToOne(category, entry.addLongProperty("categoryId").getProperty());
        new DaoGenerator().generateAll(schema, args[0]);
    }
}
