package edu.branovex.tec.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names and URIs for clients of the provider. The column constants must match
 * CREATE_TEAM_DESIGN in TeCDBConstants. The table keys on ID, not on the _id column that
 * BaseColumns declares.
 */
public final class TeCDataUtil {
    /**
     * The name of the authority which uniquely represents the content provider
     */
    public static final String AUTHORITY = "edu.branovex.provider.TeCDB";

    /**
     * Private so the class only holds constants and nested contract classes. Nothing can create an
     * instance.
     */
    private TeCDataUtil() {
    }

    /**
     * The main database table which contains the team designs.  This class describes the database schema for this table.
     */
    public static final class TEAM_DESIGN implements BaseColumns {
        /**
         * This class cannot be instantiated
         */
        private TEAM_DESIGN() {
        }

        /**
         * The unique id for a row.
         */
        public static final String ID = "ID";

        /**
         * The name for the team design
         * <P>Type: TEXT</P>
         */
        public static final String NAME = "NAME";

        /**
         * A description for the team design
         * <P>Type: TEXT</P>
         */
        public static final String DESCRIPTION = "DESCRIPTION";

        /**
         * The IP that this team will be deployed to
         * <P>Type: TEXT</P>
         */
        public static final String IP = "IP";

        /**
         * The port that this team will be deployed to
         * <P>Type: TEXT</P>
         */
        public static final String PORT = "PORT";

        /**
         * The key used to identify the team
         * <P>Type: TEXT</P>
         */
        public static final String KEY = "KEY";

        /**
         * The id of the location of this team
         */
        public static final String LOCATION_ID = "LOCATION_ID";

        /**
         * The date column name
         */
        public static final String NOTE_DATE = "NOTE_DATE";
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI =
                Uri.parse("content://" + AUTHORITY + "/TEAM_DESIGN");

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of team designs.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/edu.branovex.tec";

        /**
         * The MIME type of a {@link #CONTENT_URI} sub-directory of a single team design.
         */
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/edu.branovex.tec";
    }
}
