/*
 * Collects one contact from vCard properties and exposes it as typed data. A parser fills a
 * reusable Property with a name, parameters and values, then hands it to addProperty. addProperty
 * dispatches on the exact property name: some names set a single field, where the last occurrence
 * wins; others append a BaseData subclass to a list for that kind of data; names it does not
 * recognise are re-encoded as raw vCard lines in mUnknownData. Each list stays null until its
 * first add, so null means none. After all properties are added, consolidateFields derives the
 * display name, which getDisplayName otherwise builds lazily on first request.
 */
package com.pelrofen.vcard;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class VCardEntry {

    /**
     * Tag passed to Log.w and Log.e for the warnings and errors this class emits.
     */
    private static final String LOG_TAG = "VCardEntry";
    /**
     * Static, so one setting governs every instance. While it is false, an X-IS-TAKE-ADR property
     * fails its branch test in addProperty and drops through to the final else, where it is kept
     * as a raw line in mUnknownData instead of becoming a TakeAddrData.
     */
    public static boolean NEED_PARSE_TAKE_ADDR = false;

    private static final String ACCOUNT_TYPE_GOOGLE = "com.google";
    private static final int DEFAULT_ORGANIZATION_TYPE = 1;
    private static final String GOOGLE_MY_CONTACTS_GROUP = "System Group: My Contacts";
    /**
     * Filled once by the static initializer. addProperty routes a property to the
     * instant-messaging branch when its name is a key here, and the mapped integer becomes the
     * protocol of the stored ImData.
     */
    private static final Map<String, Integer> sImMap = new HashMap<String, Integer>();
    /**
     * Immutable empty list that handleOrgValue substitutes for a null organization list, so that
     * size() and the switch on it can run without a null check.
     */
    private static final List<String> sEmptyList = Collections.unmodifiableList(new ArrayList<String>(0));
    /**
     * Set from X-IS-ANGLE or setAngle. It stays 0 when the property is absent, and an unparsable
     * value leaves the previous number in place.
     */
    private int mAngle;
    private String mBackPhoto;
    private int mBackAngle;
    private String mBirthday;
    private String mCid;
    private String mPid;
    private String mCardPhoto;
    private String mCorpSort;
    private String mDisplayName;
    /**
     * Held as text: setCardState converts its int argument to a decimal string, while
     * X-IS-CARD-STATE stores the property value as given.
     */
    private String mCardState;
    /**
     * Starts at 0 and is overwritten only when X-IS-CLOUD-CHECK parses as an integer.
     */
    private int mCloudState = 0;
    private String mCardURL;
    private String mTSUID;
    private String mHyperCardId;
    private String mMyCardBindState;
    private String mEXID;
    /**
     * Either the raw X-IS-GID value or a comma-joined list built up by addGID; clearGidList resets
     * it to null.
     */
    private String mGidList;
    /**
     * One inner list per X-ANDROID-CUSTOM property, holding that property's value split by
     * VCardUtils.constructListFromValue. Entries are appended in arrival order.
     */
    private List<List<String>> mAndroidCustomPropertyList;
    /**
     * This and the following list fields start as null and are created by the matching add method
     * on first use. Their getters return the live list, or null when nothing was added.
     */
    private List<NickNameData> mNickNameList;
    private List<NoteData> mNoteList;
    private List<PhoneData> mPhoneList;
    private List<EmailData> mEmailList;
    private List<PostalData> mPostalList;
    private List<OrganizationData> mOrganizationList;
    private List<ImData> mImList;
    private List<PhotoData> mPhotoList;
    private List<WebSiteData> mWebsiteList;
    private List<SnsData> mSNSList;
    private List<EventData> mAnniversary;
    /**
     * Starts as an empty NameData, so handleNProperty and addNames can assign its fields without
     * creating an object first; setNameData can replace it.
     */
    private NameData mNameData = new NameData();
    private String mPhoneticFullName;
    private String mPhoneticFamilyName;
    private String mPhoneticMiddleName;
    private String mPhoneticGivenName;
    /**
     * Defaults to 1. It is overwritten by setCardSource or by an X-IS-SOURCE value that parses as
     * an integer.
     */
    private int mCardSource = 1;
    private String mCardSourceUid = null;
    private String mCardSourceCid = null;
    private String mPyCorp;
    private String mPyFamilyName;
    private String mPyGivenName;
    private String mCardTemplate;
    private String mTimeCreate;
    private String mMyCardIndex;
    private String mInfo;
    /**
     * Latitude, longitude and accuracy are set together, either by setExchangeGPSLocation or by an
     * X-IS-GPS-CREATE property with exactly three elements; they remain 0 otherwise.
     */
    private double mLatitude;
    private double mLongitude;
    private float mAccuracy;
    private String mCloudCheckOwner;
    /**
     * Defaults to 0 and changes only when X-IS-LARGE-AVATAR parses as an integer.
     */
    private int mLargePhotoType = 0;
    /**
     * Taken from FN. It comes from NAME only when no FN or NAME has set it yet. It is the first
     * choice for the display name.
     */
    private String mFormattedName;
    private String mProfileKey = null;
    private String mNote2 = null;
    private String mExchangeDate = null;
    /**
     * Stays null unless NEED_PARSE_TAKE_ADDR is true and an X-IS-TAKE-ADR property carries three
     * parsable elements, or unless setTakeAddrData is called.
     */
    private TakeAddrData mTakeAddrData = null;
    /**
     * Flag word fixed at construction and passed to VCardConfig and VCardUtils to choose phone
     * formatting, name ordering, address ordering and value splitting.
     */
    private final int mVCardType;
    /**
     * Accumulates every unrecognised property as a complete vCard line ending in CRLF, so several
     * unknown properties concatenate cleanly; null until the first one arrives.
     */
    private StringBuilder mUnknownData;

    /**
     * Holds the X- bookkeeping parameters shared by most item types. handleExtraParam fills them
     * from a property's parameter map, and build turns them back into parameter strings, so values
     * read in can be written out again.
     */
    public abstract static class BaseData {
        /**
         * Becomes true only through setAuthorised. handleExtraParam calls it only when the
         * X-AUTHORISED parameter's first value is exactly "YES".
         */
        public  boolean authorised = false;
        public  String pos;
        public  String id;
        public  String edit;
        public  String hash;
        public    String location;
        public void setAuthorised(boolean authorised) {
            this.authorised = authorised;
        }

        public boolean isAuthorised() {
            return authorised;
        }

        public void setId(String id) {
            this.id = id;
        }
        public void setPos(String pos) {
            this.pos = pos;
        }

        public void setEdit(String edit) {
            this.edit = edit;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        @Override
        public String toString() {
            return "[Extra param: id:" + id
                    + ", pos:" + pos
                    + ", edit:" + edit
                    + ", hash:" + hash
                    + ", location:" + location + "]";
        }
        /**
         * Appends each set field as ";X-NAME=value" in the fixed order POS, AUTHORISED, EDIT,
         * LOCATION, HASH, ID; empty or null fields are omitted. For example, pos "2" with
         * authorised true appends ";X-POS=2;X-AUTHORISED=YES".
         */
        public void build( StringBuilder container) {
            if (!TextUtils.isEmpty(pos)) {
                container.append(";");
                container.append("X-POS=" + pos);
            }
            if (authorised) {
                container.append(";");
                container.append("X-AUTHORISED=YES");
            }
            if (!TextUtils.isEmpty(edit)) {
                container.append(";");
                container.append("X-EDIT=" + edit);
            }
            if (!TextUtils.isEmpty(location)) {
                container.append(";");
                container.append("X-LOCATION=" + location);
            }
            if (!TextUtils.isEmpty(hash)) {
                container.append(";");
                container.append("X-HASH=" + hash);
            }
            if (!TextUtils.isEmpty(id)) {
                container.append(";");
                container.append("X-ID=" + id);
            }
        }
        /**
         * Same output as the StringBuilder overload, but each parameter becomes its own list
         * element with no leading semicolon, e.g. ["X-POS=2", "X-AUTHORISED=YES"].
         */
        public void build( List<String> parameterList) {
            if (!TextUtils.isEmpty(pos)) {
                parameterList.add("X-POS=" + pos);
            }
            if (authorised) {
                parameterList.add("X-AUTHORISED=YES");
            }
            if (!TextUtils.isEmpty(edit)) {
                parameterList.add("X-EDIT=" + edit);
            }
            if (!TextUtils.isEmpty(location)) {
                parameterList.add("X-LOCATION=" + location);
            }
            if (!TextUtils.isEmpty(hash)) {
                parameterList.add("X-HASH=" + hash);
            }
            if (!TextUtils.isEmpty(id)) {
                parameterList.add("X-ID=" + id);
            }
        }
        /**
         * Base answer for loose duplicate detection. Subclasses override it to compare only
         * identifying content, unlike equals, which also compares type, label and primary flags.
         */
        public boolean isSimilarTo(BaseData vcardData) {
            return false;
        }
    }

    public static class NameData extends BaseData {
        public  String familyName;
        public  String givenName;
        public  String middleName;
        public  String prefix;
        public  String suffix;

        /**
         * True only when all five parts are null or empty; the parameter fields inherited from
         * BaseData are not considered.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(this.familyName) && TextUtils.isEmpty(this.middleName) && TextUtils.isEmpty(this.givenName) && TextUtils.isEmpty(this.prefix) && TextUtils.isEmpty(this.suffix);
        }

        /**
         * Parts are joined with ":" and null parts print as the text "null", followed by the
         * BaseData parameter summary.
         */
        public String toString() {
            return prefix + ":" + familyName + ":" + givenName + ":" + middleName + ":" + suffix + super.toString();
        }

        /**
         * Similar when family, given and middle names match through VCardEntry.equals, so null and
         * "" count as equal; prefix and suffix are ignored.
         */
        public boolean isSimilarTo(BaseData vcardData) {
            if (!(vcardData instanceof NameData)) {
                return false;
            }
            NameData nd = (NameData) vcardData;
            if (VCardEntry.equals(nd.familyName, this.familyName) && VCardEntry.equals(nd.givenName, this.givenName) && VCardEntry.equals(nd.middleName, this.middleName)) {
                return true;
            }
            return false;
        }
    }

    public static class NickNameData extends BaseData {
        public  String nickName;

        public NickNameData(String nickName) {
            this.nickName = nickName;
        }

        public String toString() {
            return this.nickName + super.toString();
        }

        /**
         * Compares only the nickname text, with exact case.
         */
        public boolean equals(Object obj) {
            if (obj instanceof NickNameData) {
                return this.nickName.equals(((NickNameData) obj).nickName);
            }
            return false;
        }

        /**
         * Uses VCardEntry.equals, so a null nickname and an empty one are treated as the same.
         */
        public boolean isSimilarTo(BaseData vcardData) {
            if (!(vcardData instanceof NickNameData)) {
                return false;
            }
            return VCardEntry.equals(((NickNameData) vcardData).nickName, this.nickName);
        }
    }

    /**
     * Serializable record of a latitude, a longitude and an address name; addProperty fills it
     * only from a three-element X-IS-TAKE-ADR value.
     */
    public static class TakeAddrData extends BaseData implements Serializable {
        public double latitude;
        public double longtitude;
        public String addressName;

        public TakeAddrData(double latitude, double longtitude, String addressName) {
            this.latitude = latitude;
            this.longtitude = longtitude;
            this.addressName = addressName;
        }

        /**
         * Joins the three fields with ";"; e.g. 1.5, 2.0 and "Home" give "1.5;2.0;Home".
         */
        public String toString() {
            return new StringBuilder(String.valueOf(this.latitude)).append(";").append(this.longtitude).append(";").append(this.addressName).toString();
        }
    }

    public static class NoteData extends BaseData {
        public String note;

        public NoteData(String note) {
            this.note = note;
        }

        public String toString() {
            return this.note + super.toString();
        }
    }

    public static class EmailData extends BaseData {
        public final int type;
        public final String data;
        public final String label;
        public boolean isPrimary;

        public EmailData(int type, String data, String label, boolean isPrimary) {
            this.type = type;
            this.data = data;
            this.label = label;
            this.isPrimary = isPrimary;
        }

        /**
         * Equal only when type, data, label and isPrimary all match. Label comparison accepts two
         * nulls, and data is compared with equals on this object's value.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof EmailData)) {
                return false;
            }
            EmailData another = (EmailData) obj;
            if (this.type == another.type && this.data.equals(another.data)) {
                if (this.label != null) {
                    if (!this.label.equals(another.label)) {
                        return false;
                    }
                } else if (another.label != null) {
                    return false;
                }
                if (this.isPrimary == another.isPrimary) {
                    return true;
                }
                return false;
            }
            return false;
        }

        /**
         * The type, data, label and primary flag go through String.format; the BaseData parameter
         * summary is appended.
         */
        public String toString() {
            return String.format("type: %d, data: %s, label: %s, isPrimary: %s", new Object[]{Integer.valueOf(this.type), this.data, this.label, Boolean.valueOf(this.isPrimary)}) + super.toString();
        }

        public boolean isSimilarTo(BaseData vcardData) {
            if (!(vcardData instanceof EmailData)) {
                return false;
            }
            EmailData ed = (EmailData) vcardData;
            if (ed.data == null || !ed.data.equalsIgnoreCase(this.data)) {
                return false;
            }
            return true;
        }
    }

    public static class ImData extends BaseData {
        public final int protocol;
        public final String customProtocol;
        public final int type;
        public final String data;
        public final boolean isPrimary;

        public ImData(int protocol, String customProtocol, int type, String data, boolean isPrimary) {
            this.protocol = protocol;
            this.customProtocol = customProtocol;
            this.type = type;
            this.data = data;
            this.isPrimary = isPrimary;
        }

        /**
         * Requires the same type and protocol, then null-safe equality of customProtocol and data,
         * then the same primary flag.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof ImData)) {
                return false;
            }
            ImData another = (ImData) obj;
            if (this.type == another.type && this.protocol == another.protocol) {
                if (this.customProtocol != null) {
                    if (!this.customProtocol.equals(another.customProtocol)) {
                        return false;
                    }
                } else if (another.customProtocol != null) {
                    return false;
                }
                if (this.data != null) {
                    if (!this.data.equals(another.data)) {
                        return false;
                    }
                } else if (another.data != null) {
                    return false;
                }
                if (this.isPrimary == another.isPrimary) {
                    return true;
                }
                return false;
            }
            return false;
        }

        public String toString() {
            return String.format("type: %d, protocol: %d, custom_protcol: %s, data: %s, isPrimary: %s", new Object[]{Integer.valueOf(this.type), Integer.valueOf(this.protocol), this.customProtocol, this.data, Boolean.valueOf(this.isPrimary)}) + super.toString();
        }

        /**
         * Similar when the account text matches through VCardEntry.equals; protocol and type are
         * ignored, so one handle under two protocols counts as similar.
         */
        public boolean isSimilarTo(BaseData vcardData) {
            if (!(vcardData instanceof ImData)) {
                return false;
            }
            return VCardEntry.equals(((ImData) vcardData).data, this.data);
        }
    }

    public static class OrganizationData extends BaseData {
        public final int type;
        public String label;
        public String companyName;
        public String departmentName;
        public String titleName;
        public final String phoneticName;
        public boolean isPrimary;

        public OrganizationData(int type, String label, String companyName, String departmentName, String titleName, String phoneticName, boolean isPrimary) {
            this.type = type;
            this.label = label;
            this.companyName = companyName;
            this.departmentName = departmentName;
            this.titleName = titleName;
            this.phoneticName = phoneticName;
            this.isPrimary = isPrimary;
        }

        /**
         * Compares type, the three name parts and the primary flag; label and phoneticName do not
         * take part.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof OrganizationData)) {
                return false;
            }
            OrganizationData another = (OrganizationData) obj;
            if (this.type == another.type && TextUtils.equals(this.companyName, another.companyName) && TextUtils.equals(this.departmentName, another.departmentName) && TextUtils.equals(this.titleName, another.titleName) && this.isPrimary == another.isPrimary) {
                return true;
            }
            return false;
        }

        /**
         * Joins the non-empty company, department and title with ", ". For example, company "Foo",
         * no department and title "Lead" give "Foo, Lead"; all three empty give "".
         */
        public String getFormattedString() {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(this.companyName)) {
                builder.append(this.companyName);
            }
            if (!TextUtils.isEmpty(this.departmentName)) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(this.departmentName);
            }
            if (!TextUtils.isEmpty(this.titleName)) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(this.titleName);
            }
            return builder.toString();
        }

        public String toString() {
            return String.format("type: %d, label:%s company: %s, department: %s, title: %s, isPrimary: %s", new Object[]{Integer.valueOf(this.type), this.label, this.companyName, this.departmentName, this.titleName, Boolean.valueOf(this.isPrimary)}) + super.toString();
        }

        /**
         * The second test catches the same text split differently across fields. Company "A, B"
         * with no department and company "A" with department "B" both format as "A, B", so they
         * are similar.
         */
        public boolean isSimilarTo(BaseData vcardData) {
            if (!(vcardData instanceof OrganizationData)) {
                return false;
            }
            OrganizationData od = (OrganizationData) vcardData;
            if (VCardEntry.equals(od.companyName, this.companyName) && VCardEntry.equals(od.departmentName, this.departmentName) && VCardEntry.equals(od.titleName, this.titleName)) {
                return true;
            }
            if (od.getFormattedString().equals(getFormattedString())) {
                return true;
            }
            return false;
        }
    }

    public static class PostalData extends BaseData {
        /**
         * Number of ADR components kept; the constructor copies at most this many values.
         */
        public static final int ADDR_MAX_DATA_SIZE = 7;
        public final int type;
        public final String pobox;
        public final String extendedAddress;
        public final String street;
        public final String localty;
        public final String region;
        public final String postalCode;
        public final String country;
        public final String label;
        public boolean isPrimary;
        /**
         * Slots in ADR order: 0 P.O. box, 1 extended address, 2 street, 3 locality, 4 region, 5
         * postal code, 6 country. The named final fields are copies of these slots taken in the
         * constructor.
         */
        private final String[] dataArray = new String[7];

        /**
         * A list of three values fills slots 0 to 2 and leaves 3 to 6 null; a list of nine keeps
         * only the first seven. An empty list leaves every slot null.
         */
        public PostalData(int type, List<String> propValueList, String label, boolean isPrimary) {
            this.type = type;
            int realLength = propValueList.size();
            if (realLength > 7) {
                realLength = 7;
            }
            int i = 0;
            for (String addressElement : propValueList) {
                this.dataArray[i] = addressElement;
                i++;
                if (i >= realLength) {
                    break;
                }
            }
            // Clears the slots beyond the supplied values, so missing trailing components are null
            // rather than left over from elsewhere.
            while (i < 7) {
                this.dataArray[i] = null;
                i++;
            }
            this.pobox = this.dataArray[0];
            this.extendedAddress = this.dataArray[1];
            this.street = this.dataArray[2];
            this.localty = this.dataArray[3];
            this.region = this.dataArray[4];
            this.postalCode = this.dataArray[5];
            this.country = this.dataArray[6];
            this.label = label;
            this.isPrimary = isPrimary;
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof PostalData)) {
                return false;
            }
            PostalData another = (PostalData) obj;
            // Compares all seven slots by content, then type and primary flag. The label is
            // checked only when type is 0, and then with ==, i.e. by reference.
            if (Arrays.equals(this.dataArray, another.dataArray) && this.type == another.type && (this.type != 0 || this.label == another.label) && this.isPrimary == another.isPrimary) {
                return true;
            }
            return false;
        }

        /**
         * Joins the non-empty slots with single spaces, from slot 0 up to 6. With the
         * Japanese-device flag it runs from 6 down to 0. For example, street "1 Main", locality
         * "Town" and country "X" give "1 Main Town X", or "X Town 1 Main" when reversed.
         */
        public String getFormattedAddress(int vcardType) {
            StringBuilder builder = new StringBuilder();
            boolean builderIsEmpty = true;
            if (VCardConfig.isJapaneseDevice(vcardType)) {
                // Reverse order puts the country first and the P.O. box last.
                for (int i = 6; i >= 0; i--) {
                    String addressPart = this.dataArray[i];
                    if (!TextUtils.isEmpty(addressPart)) {
                        if (builderIsEmpty) {
                            builderIsEmpty = false;
                        } else {
                            builder.append(' ');
                        }
                        builder.append(addressPart);
                    }
                }
            } else {
                for (int i = 0; i < 7; i++) {
                    String addressPart = this.dataArray[i];
                    if (!TextUtils.isEmpty(addressPart)) {
                        if (builderIsEmpty) {
                            builderIsEmpty = false;
                        } else {
                            builder.append(' ');
                        }
                        builder.append(addressPart);
                    }
                }
            }
            // trim only removes whitespace inside the outer parts themselves, because separators
            // are added only between non-empty parts.
            return builder.toString().trim();
        }

        /**
         * Same Japanese ordering as getFormattedAddress. Otherwise it uses a fixed order of
         * country, region, locality, street, extended address, P.O. box and finally postal code.
         * For example, country "X", locality "Town", street "1 Main" and code "123" give "X Town 1
         * Main 123".
         */
        public String getFormattedAddress2(int vcardType) {
            StringBuilder builder = new StringBuilder();
            boolean builderIsEmpty = true;
            if (VCardConfig.isJapaneseDevice(vcardType)) {
                for (int i = 6; i >= 0; i--) {
                    String addressPart = this.dataArray[i];
                    if (!TextUtils.isEmpty(addressPart)) {
                        if (builderIsEmpty) {
                            builderIsEmpty = false;
                        } else {
                            builder.append(' ');
                        }
                        builder.append(addressPart);
                    }
                }
            } else {
                // Each block below appends a space only when something is already in the builder,
                // so absent parts leave no double spaces.
                if (!TextUtils.isEmpty(this.country)) {
                    if (builderIsEmpty) {
                        builderIsEmpty = false;
                    } else {
                        builder.append(' ');
                    }
                    builder.append(this.country);
                }
                if (!TextUtils.isEmpty(this.region)) {
                    if (builderIsEmpty) {
                        builderIsEmpty = false;
                    } else {
                        builder.append(' ');
                    }
                    builder.append(this.region);
                }
                if (!TextUtils.isEmpty(this.localty)) {
                    if (builderIsEmpty) {
                        builderIsEmpty = false;
                    } else {
                        builder.append(' ');
                    }
                    builder.append(this.localty);
                }
                if (!TextUtils.isEmpty(this.street)) {
                    if (builderIsEmpty) {
                        builderIsEmpty = false;
                    } else {
                        builder.append(' ');
                    }
                    builder.append(this.street);
                }
                if (!TextUtils.isEmpty(this.extendedAddress)) {
                    if (builderIsEmpty) {
                        builderIsEmpty = false;
                    } else {
                        builder.append(' ');
                    }
                    builder.append(this.extendedAddress);
                }
                if (!TextUtils.isEmpty(this.pobox)) {
                    if (builderIsEmpty) {
                        builderIsEmpty = false;
                    } else {
                        builder.append(' ');
                    }
                    builder.append(this.pobox);
                }
                // The postal code is appended last in this ordering, after the P.O. box, unlike
                // its slot position 5.
                if (!TextUtils.isEmpty(this.postalCode)) {
                    if (!builderIsEmpty) {
                        builder.append(' ');
                    }
                    builder.append(this.postalCode);
                }
            }
            // A completely empty address yields "".
            return builder.toString().trim();
        }

        public String toString() {
            return String.format("type: %d, label: %s, isPrimary: %s", new Object[]{Integer.valueOf(this.type), this.label, Boolean.valueOf(this.isPrimary)}) + super.toString();
        }

        /**
         * isSimilarTo uses the default-type formatting of getFormattedAddress2 so that both sides
         * are formatted the same way, whatever each entry's own vCard type is.
         */
        public boolean isSimilarTo(BaseData vcardData) {
            if (!(vcardData instanceof PostalData)) {
                return false;
            }
            PostalData pd = (PostalData) vcardData;
            // Types must match. Then either six named parts match, or the formatted strings match.
            // Country, extended address and locality treat null and "" as equal, while postal
            // code, region and street use TextUtils.equals. The P.O. box is left out of the part
            // check but appears in the formatted fallback.
            if (this.type == pd.type && ((VCardEntry.equals(this.country, pd.country) && VCardEntry.equals(this.extendedAddress, pd.extendedAddress) && VCardEntry.equals(this.localty, pd.localty) && TextUtils.equals(this.postalCode, pd.postalCode) && TextUtils.equals(this.region, pd.region) && TextUtils.equals(this.street, pd.street)) || pd.getFormattedAddress2(VCardConfig.VCARD_TYPE_DEFAULT).equals(getFormattedAddress2(VCardConfig.VCARD_TYPE_DEFAULT)))) {
                return true;
            }
            return false;
        }
    }

    public static class PhoneData extends BaseData {
        public final int type;
        public final String data;
        public final String label;
        public boolean isPrimary;

        public PhoneData(int type, String data, String label, boolean isPrimary) {
            this.type = type;
            this.data = data;
            this.label = label;
            this.isPrimary = isPrimary;
        }

        /**
         * Same rules as EmailData: type, number text, null-safe label and primary flag must all
         * match.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof PhoneData)) {
                return false;
            }
            PhoneData phoneData = (PhoneData) obj;
            if (this.type == phoneData.type && this.data.equals(phoneData.data)) {
                if (this.label != null) {
                    if (!this.label.equals(phoneData.label)) {
                        return false;
                    }
                } else if (phoneData.label != null) {
                    return false;
                }
                if (this.isPrimary == phoneData.isPrimary) {
                    return true;
                }
                return false;
            }
            return false;
        }

        public String toString() {
            return String.format("type: %d, data: %s, label: %s, isPrimary: %s", new Object[]{Integer.valueOf(this.type), this.data, this.label, Boolean.valueOf(this.isPrimary)}) + super.toString();
        }

        /**
         * Compares the stored numbers, which addPhone may already have formatted, so two numbers
         * match only if they were formatted the same way.
         */
        public boolean isSimilarTo(BaseData vcardData) {
            if (!(vcardData instanceof PhoneData)) {
                return false;
            }
            return VCardEntry.equals(((PhoneData) vcardData).data, this.data);
        }
    }

    public static class EventData extends BaseData {
        public final int type;
        public final String data;
        public final String label;
        public boolean isPrimary;

        public EventData(int type, String data, String label, boolean isPrimary) {
            this.type = type;
            this.data = data;
            this.label = label;
            this.isPrimary = isPrimary;
        }

        /**
         * Type, date text, null-safe label and primary flag must all match.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof EventData)) {
                return false;
            }
            EventData event = (EventData) obj;
            if (this.type == event.type && this.data.equals(event.data)) {
                if (this.label != null) {
                    if (!this.label.equals(event.label)) {
                        return false;
                    }
                } else if (event.label != null) {
                    return false;
                }
                if (this.isPrimary == event.isPrimary) {
                    return true;
                }
                return false;
            }
            return false;
        }

        public String toString() {
            return String.format("type: %d, data: %s, label: %s, isPrimary: %s", new Object[]{Integer.valueOf(this.type), this.data, this.label, Boolean.valueOf(this.isPrimary)}) + super.toString();
        }

        /**
         * Only the date text matters, so a birthday and an anniversary on the same date count as
         * similar.
         */
        public boolean isSimilarTo(BaseData vcardData) {
            if (!(vcardData instanceof EventData)) {
                return false;
            }
            return VCardEntry.equals(((EventData) vcardData).data, this.data);
        }
    }

    /**
     * Does not extend BaseData, so photos carry no X- parameters and are never passed to
     * handleExtraParam; its toString appends Object's default text through super.
     */
    public static class PhotoData {
        public static final String FORMAT_FLASH = "SWF";
        public final int type;
        public final String formatName;
        public final byte[] photoBytes;
        public final boolean isPrimary;

        public PhotoData(int type, String formatName, byte[] photoBytes, boolean isPrimary) {
            this.type = type;
            this.formatName = formatName;
            this.photoBytes = photoBytes;
            this.isPrimary = isPrimary;
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof PhotoData)) {
                return false;
            }
            PhotoData photoData = (PhotoData) obj;
            // Image bytes are compared by content with Arrays.equals, and the format names with a
            // null-safe comparison.
            if (this.type == photoData.type && ((this.formatName != null ? this.formatName.equals(photoData.formatName) : photoData.formatName == null) && Arrays.equals(this.photoBytes, photoData.photoBytes) && this.isPrimary == photoData.isPrimary)) {
                return true;
            }
            return false;
        }

        public String toString() {
            // Reports the byte count instead of the bytes, and 0 when photoBytes is null.
            return String.format("type: %d, format: %s: size: %d, isPrimary: %s", new Object[]{Integer.valueOf(this.type), this.formatName, Integer.valueOf(this.photoBytes != null ? this.photoBytes.length : 0), Boolean.valueOf(this.isPrimary)}) + super.toString();
        }
    }

    public static class WebSiteData extends BaseData {
        public final int type;
        public final String data;
        public final String label;

        public WebSiteData(int type, String data, String label) {
            this.type = type;
            this.data = data;
            this.label = label;
        }

        /**
         * Type must match and the address must match with null and "" treated as equal; the label
         * must then match exactly, with two nulls counted as equal.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof WebSiteData)) {
                return false;
            }
            WebSiteData website = (WebSiteData) obj;
            if (this.type != website.type || !VCardEntry.equals(website.data, this.data)) {
                return false;
            }
            // Label comparison runs only after type and data already match.
            if (this.label != null) {
                if (this.label.equals(website.label)) {
                    return true;
                }
                return false;
            } else if (website.label == null) {
                return true;
            } else {
                return false;
            }
        }

        public String toString() {
            return String.format("type: %d, data: %s, label: %s", new Object[]{Integer.valueOf(this.type), this.data, this.label}) + super.toString();
        }

        public boolean isSimilarTo(BaseData vcardData) {
            if (!(vcardData instanceof WebSiteData)) {
                return false;
            }
            return VCardEntry.equals(((WebSiteData) vcardData).data, this.data);
        }
    }

    public static class SnsData extends BaseData {
        public final int type;
        public final String label;
        public final String data;
        public boolean isPrimary;

        public SnsData(int type, String label, String data, boolean isPrimary) {
            this.type = type;
            this.label = label;
            this.data = data;
            this.isPrimary = isPrimary;
        }

        /**
         * Type, account text, null-safe label and primary flag must all match.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof SnsData)) {
                return false;
            }
            SnsData other = (SnsData) obj;
            if (this.type == other.type && this.data.equals(other.data)) {
                if (this.label != null) {
                    if (!this.label.equals(other.label)) {
                        return false;
                    }
                } else if (other.label != null) {
                    return false;
                }
                if (this.isPrimary == other.isPrimary) {
                    return true;
                }
                return false;
            }
            return false;
        }

        public String toString() {
            return String.format("type: %d, data: %s, label: %s, isPrimary: %s", new Object[]{Integer.valueOf(this.type), this.data, this.label, Boolean.valueOf(this.isPrimary)}) + super.toString();
        }

        /**
         * Similar when the account text matches through VCardEntry.equals, whatever the network
         * type.
         */
        public boolean isSimilarTo(BaseData vcardData) {
            if (!(vcardData instanceof SnsData)) {
                return false;
            }
            return VCardEntry.equals(((SnsData) vcardData).data, this.data);
        }
    }

    public static class ExtraData extends BaseData {
    }

    static {
        // Registers each recognised instant-messaging property name with the protocol code that
        // addProperty stores in ImData.
        sImMap.put("X-AIM", 1);
        sImMap.put("X-MSN", 2);
        sImMap.put("X-YAHOO", 3);
        sImMap.put("X-ICQ", 7);
        sImMap.put("X-JABBER", 8);
        sImMap.put("X-SKYPE-USERNAME", 4);
        sImMap.put("X-GOOGLE-TALK", 6);
        sImMap.put("X-GOOGLE-TALK", 6);
        sImMap.put("X-QQ", Integer.valueOf(5));
    }

    /**
     * Property names are matched exactly and case-sensitively. A name that reaches no branch,
     * including names whose branch condition fails, ends in the final else and is saved as a raw
     * line. Properties whose value list is empty are dropped before any branch runs.
     */
    public void addProperty(Property property) {
        String propName = property.mPropertyName;
        Map<String, Collection<String>> paramMap = property.mParameterMap;
        List<String> propValueList = property.mPropertyValueList;
        byte[] propBytes = property.mPropertyBytes;
        // An empty value list means nothing to store, even for names that would otherwise set a
        // field.
        if (propValueList.size() == 0) {
            return;
        }
        // Joins multi-part values with ";" and trims the result, so scalar branches see one
        // string. For example, ["a", "b"] becomes "a;b" and [" x "] becomes "x". Branches that
        // need the parts read propValueList directly.
        String propValue = listToString(propValueList).trim();
        // The version line is not stored; the vCard type flags come from the constructor instead.
        if (propName.equals("VERSION")) {
            return;
        }
        // FN always overwrites, even after NAME, so FN takes priority whatever order the two
        // properties arrive in.
        if (propName.equals("FN")) {
            this.mFormattedName = propValue;
        } else if (propName.equals("NAME") && this.mFormattedName == null) {
            this.mFormattedName = propValue;
        } else if (propName.equals("N")) {
            handleNProperty(propValueList, paramMap);
        } else if (propName.equals("SORT-STRING")) {
            this.mPhoneticFullName = propValue;
        } else if (propName.equals("NICKNAME") || propName.equals("X-NICKNAME")) {
            BaseData data = addNickName(propValue);
            handleExtraParam(data, paramMap);
        } else if (propName.equals("SOUND")) {
            Collection<String> typeCollection = paramMap.get("TYPE");
            // typeCollection can be null when the property had no TYPE parameter at all.
            if (typeCollection != null && typeCollection.contains("X-IRMC-N")) {
                List<String> phoneticNameList = VCardUtils.constructListFromValue(propValue, this.mVCardType);
                handlePhoneticNameFromSound(phoneticNameList);
            }
        } else if (propName.equals("ADR")) {
            // An ADR whose components are all empty strings, such as ";;;;;;", is skipped, so it
            // creates no blank address.
            boolean valuesAreAllEmpty = true;
            for (String value : propValueList) {
                if (value.length() > 0) {
                    valuesAreAllEmpty = false;
                    break;
                }
            }
            // The defaults below are type -1, meaning not chosen yet, an empty label and not
            // primary.
            if (!valuesAreAllEmpty) {
                int type = -1;
                String label = "";
                boolean isPrimary = false;
                Collection<String> typeCollection = paramMap.get("TYPE");
                // TYPE values come from a HashSet in Property, so they are visited in hash order,
                // not input order. When several type names are present, the last one visited
                // decides the type.
                if (typeCollection != null) {
                    for (String typeString : typeCollection) {
                        // PREF only marks the address primary and does not affect its type.
                        if (typeString.equals("PREF")) {
                            isPrimary = true;
                        } else if (typeString.equals("HOME")) {
                            type = 1;
                            label = "";
                        } else if (typeString.equals("OTHER")) {
                            type = 3;
                            label = "";
                        } else if (typeString.equals("WORK") || typeString.equalsIgnoreCase("COMPANY")) {
                            type = 2;
                            label = "";
                        } else if (!typeString.equals("PARCEL") && !typeString.equals("DOM") && !typeString.equals("INTL")) {
                            // The "X-" prefix is stripped only while no type has been chosen yet.
                            // With {HOME, X-FOO}, the label is "FOO" if X-FOO is visited first, or
                            // "X-FOO" if HOME came first; either way X-FOO sets type 0.
                            if (typeString.startsWith("X-") && type < 0) {
                                typeString = typeString.substring(2);
                            }
                            type = 0;
                            label = typeString;
                        }
                    }
                }
                // With no usable TYPE the address defaults to type 1 with an empty label.
                if (type < 0) {
                    type = 1;
                }
                BaseData data = addPostal(type, propValueList, label, isPrimary);
                handleExtraParam(data, paramMap);
            }
        } else if (propName.equals("EMAIL")) {
            // Email starts with no type and a null label. A custom value sets type 0 with that
            // value as the label.
            int type = -1;
            String label = null;
            boolean isPrimary = false;
            Collection<String> typeCollection = paramMap.get("TYPE");
            if (typeCollection != null) {
                for (String typeString : typeCollection) {
                    if (typeString.equals("PREF")) {
                        isPrimary = true;
                    } else if (typeString.equals("HOME")) {
                        type = 1;
                    } else if (typeString.equals("WORK")) {
                        type = 2;
                    } else if (typeString.equals("CELL")) {
                        type = 4;
                    } else if (typeString.equals("OTHER")) {
                        type = 3;
                    } else {
                        // Same prefix rule as for ADR: "X-" is removed only before any type has
                        // been chosen in this loop.
                        if (typeString.startsWith("X-") && type < 0) {
                            typeString = typeString.substring(2);
                        }
                        type = 0;
                        label = typeString;
                    }
                }
            }
            // Emails without a recognised TYPE default to type 3.
            if (type < 0) {
                type = 3;
            }
            BaseData data = addEmail(type, propValue, label, isPrimary);
            handleExtraParam(data, paramMap);
        } else if (propName.equals("ORG")) {
            // ORG uses its own codes: WORK gives 1, OTHER gives 2, and custom values give 0 with a
            // label.
            int type = -1;
            String label = null;
            boolean isPrimary = false;
            Collection<String> typeCollection = paramMap.get("TYPE");
            if (typeCollection != null) {
                for (String typeString : typeCollection) {
                    if (typeString.equals("PREF")) {
                        isPrimary = true;
                    } else if (typeString.equals("OTHER")) {
                        type = 2;
                    } else if (typeString.equals("WORK")) {
                        type = 1;
                    } else {
                        if (typeString.startsWith("X-") && type < 0) {
                            typeString = typeString.substring(2);
                        }
                        type = 0;
                        label = typeString;
                    }
                }
            }
            // Organizations without TYPE default to 1, the same code WORK gives.
            if (type < 0) {
                type = 1;
            }
            // The raw component list is passed on, so addOriganization can take company,
            // department and title from separate elements rather than from the joined propValue.
            BaseData data = addOriganization(type, label, propValueList, paramMap, isPrimary);
            handleExtraParam(data, paramMap);
        } else if (propName.equals("TITLE") || propName.equals("ROLE")) {
            // ignored
        } else if (propName.equals("PHOTO") || propName.equals("LOGO")) {
            // VALUE parameters are collected in an ArrayList, so every VALUE given is checked for
            // URL.
            Collection<String> paramMapValue = paramMap.get("VALUE");
            // photos given only as a URL are skipped
            if (paramMapValue == null || !paramMapValue.contains("URL")) {
                // The first TYPE value visited that is not PREF is taken as the format name;
                // because TYPE is a HashSet, which one comes first is not the input order.
                Collection<String> typeCollection = paramMap.get("TYPE");
                String formatName = null;
                boolean isPrimary = false;
                if (typeCollection != null) {
                    for (String typeValue : typeCollection) {
                        if ("PREF".equals(typeValue)) {
                            isPrimary = true;
                        } else if (formatName == null) {
                            formatName = typeValue;
                        }
                    }
                }
                addPhotoBytes(formatName, propBytes, isPrimary);
            }
        } else if (propName.equals("TEL")) {
            // TEL does the type mapping in VCardUtils, which also receives the number text.
            Collection<String> typeCollection = paramMap.get("TYPE");
            // The helper returns either an Integer type code or an object whose text becomes a
            // custom label.
            Object typeObject = VCardUtils.getPhoneTypeFromStrings(typeCollection, propValue);
            int type;
            String label;
            // A non-Integer result is stored as type 0 with its toString() as the label, the same
            // convention the other custom-labelled kinds use.
            if (typeObject instanceof Integer) {
                type = (Integer) typeObject;
                label = null;
            } else {
                type = 0;
                label = typeObject.toString();
            }
            // Primary only when PREF appears among the TYPE values; no TYPE parameter means not
            // primary.
            boolean isPrimary = typeCollection != null && typeCollection.contains("PREF");
            BaseData data = addPhone(type, propValue, label, isPrimary);
            handleExtraParam(data, paramMap);
        } else if (propName.equals("X-SKYPE-PSTNNUMBER")) {
            Collection<String> typeCollection = paramMap.get("TYPE");
            boolean isPrimary = typeCollection != null && typeCollection.contains("PREF");
            BaseData data = addPhone(7, propValue, null, isPrimary);
            handleExtraParam(data, paramMap);
        } else if (sImMap.containsKey(propName)) {
            int protocol = sImMap.get(propName).intValue();
            boolean isPrimary = false;
            int type = -1;
            Collection<String> typeCollection = paramMap.get("TYPE");
            if (typeCollection != null) {
                for (String typeString : typeCollection) {
                    if (typeString.equals("PREF")) {
                        isPrimary = true;
                    } else if (type < 0) {
                        if (typeString.equalsIgnoreCase("HOME")) {
                            type = 1;
                        } else if (typeString.equalsIgnoreCase("WORK")) {
                            type = 2;
                        }
                    }
                }
            }
            // Defaults to type 1 when neither HOME nor WORK appeared.
            if (type < 0) {
                type = 1;
            }
            addIm(protocol, null, type, propValue, isPrimary);
        } else if (propName.equals("X-IS-IM")) {
            Collection<String> typeCollection = paramMap.get("TYPE");
            int protocol = VCardUtils.getImProtocolFromStrings(typeCollection);
            String label = null;
            int type = 2;
            // With protocol 0, the label is the first TYPE value visited that is not HOME, WORK or
            // OTHER. If there is none, it falls back to the last of those three that was visited.
            if (protocol == 0 && typeCollection != null) {
                String lastTypeString = null;
                for (String typeString : typeCollection) {
                    if (typeString.equals("HOME")) {
                        type = 1;
                        lastTypeString = typeString;
                    } else if (typeString.equals("WORK")) {
                        type = 2;
                        lastTypeString = typeString;
                    } else if (typeString.equals("OTHER")) {
                        type = 3;
                        lastTypeString = typeString;
                    } else if (label == null) {
                        label = typeString;
                    }
                }
                // For example, TYPE={WORK} alone gives type 2 with label "WORK".
                if (label == null) {
                    label = lastTypeString;
                }
            }
            BaseData data = addIm(protocol, label, type, propValue, false);
            handleExtraParam(data, paramMap);
        } else if (propName.equals("NOTE")) {
            BaseData data = addNote(propValue);
            handleExtraParam(data, paramMap);
        } else if (propName.equals("URL")) {
            // Website types: OTHER 7, HOME 4, WORK 5, BLOG 2, PROFILE 3, HOMEPAGE 1, FTP 6, and
            // custom 0 with a label. The second OTHER test can never be reached because the first
            // one already matches.
            int type = -1;
            String label = null;
            Collection<String> typeCollection = paramMap.get("TYPE");
            if (typeCollection != null) {
                for (String typeString : typeCollection) {
                    if (typeString.equals("OTHER")) {
                        type = 7;
                    } else if (typeString.equals("HOME")) {
                        type = 4;
                    } else if (typeString.equals("WORK")) {
                        type = 5;
                    } else if (typeString.equals("BLOG")) {
                        type = 2;
                    } else if (typeString.equals("PROFILE")) {
                        type = 3;
                    } else if (typeString.equals("HOMEPAGE")) {
                        type = 1;
                    } else if (typeString.equals("OTHER")) {
                        type = 7;
                    } else if (typeString.equals("FTP")) {
                        type = 6;
                    } else {
                        if (typeString.startsWith("X-") && type < 0) {
                            typeString = typeString.substring(2);
                        }
                        type = 0;
                        label = typeString;
                    }
                }
            }
            // Websites without a recognised TYPE default to 7, the same code OTHER gives.
            if (type < 0) {
                type = 7;
            }
            BaseData data = addWebSite(type, label, propValue);
            handleExtraParam(data, paramMap);
        } else if (propName.equals("BDAY")) {
            this.mBirthday = propValue;
            BaseData data = addEvent(3, propValue, null, true);
            handleExtraParam(data, paramMap);
        } else if (propName.equals("ANNIVERSARY")) {
            if (this.mAnniversary == null) {
                this.mAnniversary = new ArrayList<EventData>();
            }
            BaseData data = addEvent(1, propValue, null, false);
            handleExtraParam(data, paramMap);
        } else if (propName.equals("X-PHONETIC-FIRST-NAME")) {
            this.mPhoneticGivenName = propValue;
        } else if (propName.equals("X-PHONETIC-MIDDLE-NAME")) {
            this.mPhoneticMiddleName = propValue;
        } else if (propName.equals("X-PHONETIC-LAST-NAME")) {
            this.mPhoneticFamilyName = propValue;
        } else if (propName.equals("X-ANDROID-CUSTOM")) {
            List<String> customPropertyList = VCardUtils.constructListFromValue(propValue, this.mVCardType);
            handleAndroidCustomProperty(customPropertyList);
        } else if (propName.equals("X-IS-CID")) {
            this.mCid = propValue;
        } else if (propName.equals("X-IS-PID")) {
            this.mPid = propValue;
        } else if (propName.equals("X-IS-GID")) {
            this.mGidList = propValue;
        } else if (propName.equals("X-IS-CARD-PHOTO")) {
            this.mCardPhoto = propValue;
        } else if (propName.equals("X-IS-BACK-PHOTO")) {
            this.mBackPhoto = propValue;
        } else if (propName.equals("X-IS-PY-CORP")) {
            this.mPyCorp = propValue;
        } else if (propName.equals("X-IS-PY-NAME")) {
            if (propValueList.size() > 0) {
                this.mPyFamilyName = propValueList.get(0);
            }
            if (propValueList.size() > 1) {
                this.mPyGivenName = propValueList.get(1);
            }
        } else if (propName.equals("X-IS-INFO")) {
            this.mInfo = propValue;
        } else if (propName.equals("X-IS-ANGLE")) {
            // Non-numeric text is printed as a stack trace and mAngle keeps its previous value;
            // empty text skips parsing.
            try {
                if (!TextUtils.isEmpty(propValue)) {
                    this.mAngle = Integer.parseInt(propValue);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (propName.equals("X-IS-BACK-ANGLE")) {
            if (!TextUtils.isEmpty(propValue)) {
                try {
                    this.mBackAngle = Integer.parseInt(propValue);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (propName.equals("X-IS-CORP-SORT")) {
            this.mCorpSort = propValue;
        } else if (propName.equals("X-IS-MYCARD-INDEX")) {
            this.mMyCardIndex = propValue;
        } else if (propName.equals("X-IS-TIME-CREATE")) {
            this.mTimeCreate = propValue;
        } else if (propName.equals("X-IS-CARD-STATE")) {
            this.mCardState = propValue;
        } else if (propName.equals("X-IS-CARD-URL")) {
            this.mCardURL = propValue;
        } else if (propName.equals("X-IS-UID")) {
            this.mTSUID = propValue;
        } else if (propName.equals("X-IS-EXID")) {
            this.mEXID = propValue;
        } else if (propName.equals("X-IS-CLOUD-CHECK-OWNER")) {
            this.mCloudCheckOwner = propValue;
        } else if (propName.equals("X-IS-CARD-TEMPLATE")) {
            this.mCardTemplate = propValue;
        } else if (propName.equals("X-IS-SNS")) {
            int type = -1;
            String label = null;
            boolean isPrimary = false;
            Collection<String> typeCollection = paramMap.get("TYPE");
            if (typeCollection != null) {
                for (String typeString : typeCollection) {
                    if (typeString.equals("PREF")) {
                        isPrimary = true;
                    } else if (typeString.equals("BADOO")) {
                        type = 13;
                    } else if (typeString.equals("BEBO")) {
                        type = 6;
                    } else if (typeString.equals("CYWORLD")) {
                        type = 20;
                    } else if (typeString.equals("FACEBOOK")) {
                        type = 1;
                    } else if (typeString.equals("FLICKR")) {
                        type = 5;
                    } else if (typeString.equals("GREE")) {
                        type = 19;
                    } else if (typeString.equals("KAIXIN")) {
                        type = 16;
                    } else if (typeString.equals("LINKEDIN")) {
                        type = 3;
                    } else if (typeString.equals("ME2DAY")) {
                        type = 21;
                    } else if (typeString.equals("MIXI")) {
                        type = 18;
                    } else if (typeString.equals("MYSPACE")) {
                        type = 4;
                    } else if (typeString.equals("NETLOG")) {
                        type = 12;
                    } else if (typeString.equals("ORKUT")) {
                        type = 7;
                    } else if (typeString.equals("RENREN")) {
                        type = 14;
                    } else if (typeString.equals("SKYROCK")) {
                        type = 10;
                    } else if (typeString.equals("STUDIVZ")) {
                        type = 8;
                    } else if (typeString.equals("TUENTI")) {
                        type = 11;
                    } else if (typeString.equals("TWITTER")) {
                        type = 2;
                    } else if (typeString.equals("WEIBO")) {
                        type = 15;
                    } else if (typeString.equals("WRETCH")) {
                        type = 17;
                    } else if (typeString.equals("XING")) {
                        type = 9;
                    } else if (typeString.equals("OTHER")) {
                        type = 999;
                    } else if (typeString.equals("GOOGLE+")) {
                        type = 22;
                    } else if (typeString.equals("WECHAT")) {
                        type = 23;
                    } else if (typeString.equals("WHATSAPP")) {
                        type = 24;
                    } else {
                        if (typeString.startsWith("X-") && type < 0) {
                            typeString = typeString.substring(2);
                        }
                        type = 0;
                        label = typeString;
                    }
                }
            }
            // Without a recognised TYPE the entry is stored as 999, the same code as OTHER.
            if (type < 0) {
                type = 999;
            }
            BaseData data = addSns(type, propValue, label, isPrimary);
            handleExtraParam(data, paramMap);
        } else if (propName.equals("X-ANNIVERSARY")) {
            int type = -1;
            String label = null;
            boolean isPrimary = false;
            Collection<String> typeCollection = paramMap.get("TYPE");
            if (typeCollection != null) {
                for (String typeString : typeCollection) {
                    if (typeString.equals("PREF")) {
                        isPrimary = true;
                    } else if (typeString.equals("WEDDING")) {
                        type = 1;
                    } else if (typeString.equals("BIRTHDAY")) {
                        type = 3;
                    } else if (typeString.equals("OTHER")) {
                        type = 2;
                    } else {
                        if (typeString.startsWith("X-") && type < 0) {
                            typeString = typeString.substring(2);
                        }
                        type = 0;
                        label = typeString;
                    }
                }
            }
            if (type < 0) {
                type = 2;
            }
            BaseData data = addEvent(type, propValue, label, isPrimary);
            handleExtraParam(data, paramMap);
        } else if (propName.equals("X-IS-CLOUD-CHECK")) {
            try {
                this.mCloudState = Integer.valueOf(propValue.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (propName.equals("X-IS-SOURCE")) {
            try {
                this.mCardSource = Integer.valueOf(propValue.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (propName.equals("X-IS-SOURCE-ID")) {
            // Requires exactly two components, UID then CID; any other count leaves both source
            // ids unchanged.
            if (propValueList.size() == 2) {
                this.mCardSourceUid = propValueList.get(0);
                this.mCardSourceCid = propValueList.get(1);
            }
        } else if (propName.equals("X-IS-GPS-CREATE")) {
            // Requires exactly three components. Values are assigned one by one, so if the
            // longitude fails to parse, the new latitude is already stored while the longitude and
            // accuracy keep their old values.
            if (propValueList.size() == 3) {
                try {
                    this.mLatitude = Double.valueOf(propValueList.get(0));
                    this.mLongitude = Double.valueOf(propValueList.get(1));
                    this.mAccuracy = Float.valueOf(propValueList.get(2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (propName.equals("AUTHOR")) {
            // ignored
        } else if (propName.equals("X-IS-5D-CID")) {
            this.mHyperCardId = propValue;
        } else if (propName.equals("X-IS-Task-State")) {
            this.mMyCardBindState = propValue;
        } else if (propName.equals("X-IS-LARGE-AVATAR")) {
            // A non-numeric value is logged and mLargePhotoType keeps its previous value.
            try {
                this.mLargePhotoType = Integer.valueOf(propValue.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (propName.equals("X-IS-PROFILE-KEY")) {
            this.mProfileKey = propValue;
        } else if (propName.equals("EXCHANGEDATE")) {
            this.mExchangeDate = propValue;
        } else if (propName.equals("NOTE2")) {
            this.mNote2 = propValue;
        } else if (propName.equals("X-IS-TAKE-ADR") && NEED_PARSE_TAKE_ADDR) {
            if (propValueList.size() == 3) {
                try {
                    this.mTakeAddrData = new TakeAddrData(Double.valueOf(propValueList.get(0)), Double.valueOf(propValueList.get(1)), propValueList.get(2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // anything not handled above is kept as a raw vCard line
            if (this.mUnknownData == null) {
                // Created lazily, so getUnknownData can return null when every property was
                // recognised.
                this.mUnknownData = new StringBuilder();
            }
            // The raw line starts with the property name exactly as received.
            this.mUnknownData.append(propName);
            // Only TYPE parameters are written back, as ";value" each in HashSet order; every
            // other parameter of an unknown property is lost.
            Collection<String> typeCollection = paramMap.get("TYPE");
            if (typeCollection != null) {
                for (String typeString : typeCollection) {
                    this.mUnknownData.append(";" + typeString);
                }
            }
            // CHARSET is added when the value contains anything other than printable ASCII.
            // Quoted-printable is chosen when it also contains CR or LF. For example, a value with
            // "é" gets both CHARSET=utf-8 and QUOTED-PRINTABLE, while "a;b" gets neither and is
            // escaped to "a\;b".
            boolean shouldAppendCharsetInfo = !VCardUtils.containsOnlyPrintableAscii(propValue);
            boolean reallyUseQuotedPrintable = !VCardUtils.containsOnlyNonCrLfPrintableAscii(propValue);
            if (shouldAppendCharsetInfo) {
                this.mUnknownData.append(";");
                this.mUnknownData.append("CHARSET=utf-8");
            }
            String encodedValue;
            // The ENCODING parameter and the quoted-printable encoding go together, so the output
            // stays readable by a standard vCard parser.
            if (reallyUseQuotedPrintable) {
                this.mUnknownData.append(";");
                this.mUnknownData.append("ENCODING=QUOTED-PRINTABLE");
                encodedValue = encodeQuotedPrintable(propValue);
            } else {
                encodedValue = escapeCharacters(propValue);
            }
            this.mUnknownData.append(":");
            this.mUnknownData.append(encodedValue);
            this.mUnknownData.append("\r\n");
        }
    }

    /**
     * Prints the main fields to standard output for debugging. Its call to getDisplayName builds
     * and caches the display name if that has not happened yet, so calling it can change later
     * results.
     */
    public void dumy() {
        int i;
        System.out.println("Names: " + this.mNameData.toString());
        System.out.println("mPhoneticFamilyName: " + this.mPhoneticFamilyName);
        System.out.println("mPhoneticFullName: " + this.mPhoneticFullName);
        // Each list is reported as a count first (0 when the list is null), then one line per
        // element.
        System.out.println("mNickNameList: " + (this.mNickNameList == null ? 0 : this.mNickNameList.size()));
        if (this.mNickNameList != null) {
            for (NickNameData s : this.mNickNameList) {
                System.out.println("mNickNameList: " + s);
            }
        }
        System.out.println("mBirthday: " + this.mBirthday);
        System.out.println("mNoteList: " + (this.mNoteList == null ? 0 : this.mNoteList.size()));
        if (this.mNoteList != null) {
            for (NoteData s2 : this.mNoteList) {
                System.out.println("mNoteList: " + s2);
            }
        }
        System.out.println("mPhoneList: " + (this.mPhoneList == null ? 0 : this.mPhoneList.size()));
        if (this.mPhoneList != null) {
            for (PhoneData pd : this.mPhoneList) {
                System.out.println("mPhoneList: " + pd.toString());
            }
        }
        System.out.println("mEmailList: " + (this.mEmailList == null ? 0 : this.mEmailList.size()));
        if (this.mEmailList != null) {
            for (EmailData ed : this.mEmailList) {
                System.out.println("mEmailList: " + ed.toString());
            }
        }
        System.out.println("mPostalList: " + (this.mPostalList == null ? 0 : this.mPostalList.size()));
        if (this.mPostalList != null) {
            for (PostalData postData : this.mPostalList) {
                System.out.println("mPostalList: " + postData.toString());
            }
        }
        System.out.println("mOrganizationList: " + (this.mOrganizationList == null ? 0 : this.mOrganizationList.size()));
        if (this.mOrganizationList != null) {
            for (OrganizationData od : this.mOrganizationList) {
                System.out.println("mOrganizationList: " + od.toString());
            }
        }
        System.out.println("mImList: " + (this.mImList == null ? 0 : this.mImList.size()));
        if (this.mImList != null) {
            for (ImData im : this.mImList) {
                System.out.println("mImList: " + im.toString());
            }
        }
        System.out.println("mPhotoList: " + (this.mPhotoList == null ? 0 : this.mPhotoList.size()));
        if (this.mPhotoList != null) {
            for (PhotoData pd2 : this.mPhotoList) {
                System.out.println("mPhotoList: " + pd2.toString());
            }
        }
        System.out.println("mWebsiteList: " + (this.mWebsiteList == null ? 0 : this.mWebsiteList.size()));
        if (this.mWebsiteList != null) {
            for (WebSiteData web : this.mWebsiteList) {
                System.out.println("mWebsiteList: " + web.toString());
            }
        }
        // Uses the getter rather than the field, so the display name is printed after any lazy
        // construction.
        System.out.println("mDisplayName: " + getDisplayName());
        System.out.println("mCID: " + this.mCid);
        System.out.println("mPid: " + this.mPid);
        System.out.println("mCardPhoto: " + this.mCardPhoto);
        System.out.println("mBackPhoto: " + this.mBackPhoto);
        System.out.println("mPyCorp: " + this.mPyCorp);
        System.out.println("mPyName: " + this.mPyFamilyName + ";" + this.mPyGivenName);
        System.out.println("mInfo: " + this.mInfo);
        System.out.println("mAngle: " + this.mAngle);
        System.out.println("mTimeCreate: " + this.mTimeCreate);
        System.out.println("mCardState: " + this.mCardState);
        System.out.println("mCloudState: " + this.mCloudState);
        System.out.println("mCardURL: " + this.mCardURL);
        System.out.println("mTSUID: " + this.mTSUID);
        System.out.println("mSNSList: " + (this.mSNSList == null ? 0 : this.mSNSList.size()));
        if (this.mSNSList != null) {
            for (SnsData sd : this.mSNSList) {
                System.out.println("mSNSList: " + sd.toString());
            }
        }
        // Same count-then-items pattern as above, written with an explicit builder and index
        // variable.
        StringBuilder append = new StringBuilder("mAnniversary: ");
        if (this.mAnniversary == null) {
            i = 0;
        } else {
            i = this.mAnniversary.size();
        }
        System.out.println(append.append(i).toString());
        if (this.mAnniversary != null) {
            for (EventData anniversary : this.mAnniversary) {
                System.out.println("mAnniversary: " + anniversary.toString());
            }
        }
        System.out.println("mGidList: " + this.mGidList);
        System.out.println("mCardTemplate: " + this.mCardTemplate);
    }

    public String getCloudCheckOwner() {
        return this.mCloudCheckOwner;
    }

    public void setHyperCardId(String hyperId) {
        this.mHyperCardId = hyperId;
    }

    /**
     * Stored as a decimal string, e.g. 3 becomes "3", matching how X-IS-CARD-STATE values are
     * kept.
     */
    public void setCardState(int state) {
        this.mCardState = String.valueOf(state);
    }

    public void setProfileKey(String profileKey) {
        this.mProfileKey = profileKey;
    }

    /**
     * Null and "" count as equal, e.g. equals(null, "") is true; otherwise it defers to
     * TextUtils.equals. The similarity checks use it so that missing and blank fields do not block
     * a match.
     */
    public static boolean equals(CharSequence str1, CharSequence str2) {
        return (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) || TextUtils.equals(str1, str2);
    }

    /**
     * Mutable holder that a parser fills for one property at a time. addProperty reads its private
     * fields directly, which the enclosing class is allowed to do. clear lets one instance be
     * reused for the next property.
     */
    static class Property {
        private byte[] mPropertyBytes;
        private String mPropertyName;
        /**
         * Parameter name to its values. Each collection is created on the first value for that
         * name.
         */
        private Map<String, Collection<String>> mParameterMap = new HashMap<String, Collection<String>>();
        private List<String> mPropertyValueList = new ArrayList<String>();

        public void setPropertyName(String propertyName) {
            this.mPropertyName = propertyName;
        }

        /**
         * TYPE values go into a HashSet, so duplicates collapse and input order is lost. Other
         * parameters use an ArrayList that keeps order and duplicates, which is why
         * loadExtraParam's first element is the first value given.
         */
        public void addParameter(String paramName, String paramValue) {
            Collection<String> values;
            if (this.mParameterMap.containsKey(paramName)) {
                values = this.mParameterMap.get(paramName);
            } else {
                // The choice is made only when the name is first seen; later values are added to
                // whichever collection already exists.
                if (paramName.equals("TYPE")) {
                    values = new HashSet<String>();
                } else {
                    values = new ArrayList<String>();
                }
                this.mParameterMap.put(paramName, values);
            }
            values.add(paramValue);
        }

        public void addToPropertyValueList(String propertyValue) {
            this.mPropertyValueList.add(propertyValue);
        }

        public void setPropertyBytes(byte[] propertyBytes) {
            this.mPropertyBytes = propertyBytes;
        }

        public final Collection<String> getParameters(String paramName) {
            return this.mParameterMap.get(paramName);
        }

        public final List<String> getPropertyValueList() {
            return this.mPropertyValueList;
        }

        /**
         * Resets every part so the next property starts empty; addProperty reads what it needs
         * before this is called.
         */
        public void clear() {
            this.mPropertyName = null;
            this.mParameterMap.clear();
            this.mPropertyValueList.clear();
            this.mPropertyBytes = null;
        }
    }

    /**
     * Returns a flat list of every non-empty text value in the entry, in a fixed order: names,
     * scalar fields, then each list kind. Numeric fields always contribute, because their decimal
     * text is never empty; mAngle 0 adds "0".
     */
    public List<String> getMemberStrings() {
        List<java.lang.String> mMemberStrings = new ArrayList<java.lang.String>();
        if (this.mNameData != null) {
            addStrsToMemberStrings(mMemberStrings, this.mNameData.familyName, this.mNameData.givenName, this.mNameData.middleName, this.mNameData.prefix, this.mNameData.suffix);
        }
        addStrsToMemberStrings(mMemberStrings, this.mFormattedName, this.mPhoneticFamilyName, this.mPhoneticGivenName, this.mPhoneticMiddleName);
        addStrsToMemberStrings(mMemberStrings, this.mDisplayName, this.mBirthday);
        addStrsToMemberStrings(mMemberStrings, this.mCid, this.mPid, this.mGidList, this.mCardPhoto, this.mBackPhoto, this.mPyCorp, this.mPyFamilyName, this.mInfo);
        // Numbers are turned into strings with String.valueOf, e.g. a latitude of 0.0 adds "0.0".
        addStrsToMemberStrings(mMemberStrings, String.valueOf(this.mAngle), String.valueOf(this.mBackAngle), this.mCorpSort, this.mTimeCreate, this.mCardState, this.mCardURL, this.mTSUID);
        addStrsToMemberStrings(mMemberStrings, this.mCardTemplate, String.valueOf(this.mVCardType), String.valueOf(this.mCloudState), String.valueOf(this.mCardSource), this.mCardSourceCid, this.mCardSourceCid);
        addStrsToMemberStrings(mMemberStrings, this.mMyCardIndex, String.valueOf(this.mLatitude), String.valueOf(this.mLongitude), String.valueOf(this.mAccuracy));
        if (this.mNickNameList != null) {
            for (NickNameData sd : this.mNickNameList) {
                addStrsToMemberStrings(mMemberStrings, sd.nickName);
            }
        }
        if (this.mNoteList != null) {
            for (NoteData sd2 : this.mNoteList) {
                addStrsToMemberStrings(mMemberStrings, sd2.note);
            }
        }
        if (this.mAnniversary != null) {
            for (EventData ed : this.mAnniversary) {
                addStrsToMemberStrings(mMemberStrings, new StringBuilder(String.valueOf(ed.type)).toString(), ed.data, ed.label);
            }
        }
        if (this.mSNSList != null) {
            for (SnsData sd3 : this.mSNSList) {
                addStrsToMemberStrings(mMemberStrings, new StringBuilder(String.valueOf(sd3.type)).toString(), sd3.data, sd3.label);
            }
        }
        if (this.mPhoneList != null) {
            for (PhoneData pd : this.mPhoneList) {
                addStrsToMemberStrings(mMemberStrings, new StringBuilder(String.valueOf(pd.type)).toString(), pd.data, pd.label);
            }
        }
        if (this.mEmailList != null) {
            for (EmailData ed2 : this.mEmailList) {
                addStrsToMemberStrings(mMemberStrings, new StringBuilder(String.valueOf(ed2.type)).toString(), ed2.data, ed2.label);
            }
        }
        if (this.mPostalList != null) {
            for (PostalData pd2 : this.mPostalList) {
                // Each address contributes its type, its named fields and its label.
                addStrsToMemberStrings(mMemberStrings, new StringBuilder(String.valueOf(pd2.type)).toString(), pd2.country, pd2.extendedAddress, pd2.label, pd2.localty, pd2.pobox, pd2.postalCode, pd2.region, pd2.street);
                // The slot array is added as well, so every non-empty address part appears twice
                // in the result.
                addStrsToMemberStrings(mMemberStrings, pd2.dataArray);
            }
        }
        if (this.mOrganizationList != null) {
            for (OrganizationData od : this.mOrganizationList) {
                addStrsToMemberStrings(mMemberStrings, new StringBuilder(String.valueOf(od.type)).toString(), od.companyName, od.departmentName, od.label, od.phoneticName, od.titleName);
            }
        }
        if (this.mImList != null) {
            for (ImData id : this.mImList) {
                addStrsToMemberStrings(mMemberStrings, new StringBuilder(String.valueOf(id.type)).toString(), id.customProtocol, id.data, new StringBuilder(String.valueOf(id.protocol)).toString());
            }
        }
        if (this.mPhotoList != null) {
            for (PhotoData pd3 : this.mPhotoList) {
                addStrsToMemberStrings(mMemberStrings, new StringBuilder(String.valueOf(pd3.type)).toString(), pd3.formatName);
            }
        }
        if (this.mWebsiteList != null) {
            for (WebSiteData wd : this.mWebsiteList) {
                addStrsToMemberStrings(mMemberStrings, new StringBuilder(String.valueOf(wd.type)).toString(), wd.data, wd.label);
            }
        }
        return mMemberStrings;
    }

    /**
     * Drops null and empty strings, so optional fields add nothing; a null varargs array is
     * tolerated.
     */
    private void addStrsToMemberStrings(List<String> memberStrings, String... strs) {
        if (strs != null) {
            for (String string : strs) {
                if (!(string == null || string.isEmpty())) {
                    memberStrings.add(string);
                }
            }
        }
    }

    /**
     * The type flags are fixed here; every formatting and splitting decision in this class reads
     * them.
     */
    public VCardEntry(int vcardType) {
        this.mVCardType = vcardType;
    }

    public void setCardSource(int cardSource) {
        this.mCardSource = cardSource;
    }

    public void setExchangeGPSLocation(double latitude, double longitude, float accuracy) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mAccuracy = accuracy;
    }

    public void setSourceId(String uid, String cid) {
        this.mCardSourceUid = uid;
        this.mCardSourceCid = cid;
    }

    public void setAngle(int angle) {
        this.mAngle = angle;
    }

    public void setBackAngle(int backAngle) {
        this.mBackAngle = backAngle;
    }

    public void setCid(String cid) {
        this.mCid = cid;
    }

    public void setNameData(NameData nameData) {
        this.mNameData = nameData;
    }

    public void setTakeAddrData(TakeAddrData addrData) {
        this.mTakeAddrData = addrData;
    }

    public void setCardTemplate(String templateId) {
        this.mCardTemplate = templateId;
    }

    /**
     * Uses a fixed default flag value for callers that do not specify a vCard type.
     */
    public VCardEntry() {
        this(-1073741824);
    }

    /**
     * Precondition: data is not null, because it is trimmed first. Type 6, or the
     * refrain-formatting flag, keeps the trimmed text; otherwise PhoneNumberUtils.formatNumber
     * rewrites it using the format that VCardUtils picks for the vCard type. The stored object is
     * returned so the caller can attach X- parameters.
     */
    public PhoneData addPhone(int type, String data, String label, boolean isPrimary) {
        if (this.mPhoneList == null) {
            this.mPhoneList = new ArrayList<PhoneData>();
        }
        StringBuilder builder = new StringBuilder();
        String formatted;
        // Whitespace around the number is removed before any formatting decision.
        String trimed = data.trim();
        // Formatting is skipped for type 6 whatever the flags say.
        if (type == 6 || VCardConfig.refrainPhoneNumberFormatting(this.mVCardType)) {
            formatted = trimed;
        } else {
            builder.append(trimed);
            int formattingType = VCardUtils.getPhoneNumberFormat(this.mVCardType);
            formatted = PhoneNumberUtils.formatNumber(builder.toString(), formattingType);
        }
        PhoneData phoneData = new PhoneData(type, formatted, label, isPrimary);
        this.mPhoneList.add(phoneData);
        return phoneData;
    }

    public NickNameData addNickName(String nickName) {
        if (this.mNickNameList == null) {
            this.mNickNameList = new ArrayList<NickNameData>();
        }
        NickNameData data = new NickNameData(nickName);
        this.mNickNameList.add(data);
        return data;
    }

    /**
     * Overwrites all five parts, including with null. Note the parameter order: family, given,
     * middle, suffix, prefix.
     */
    public void addNames(String familyname, String givenname, String middlename, String suffix, String prefix) {
        this.mNameData.givenName = givenname;
        this.mNameData.middleName = middlename;
        this.mNameData.familyName = familyname;
        this.mNameData.suffix = suffix;
        this.mNameData.prefix = prefix;
    }

    public void addDisplayNames(String name) {
        this.mDisplayName = name;
    }

    /**
     * Appends one group id to a comma-separated list. Null or empty ids are ignored, so "a" and
     * then "b" give "a,b", while "a" and then "" leave "a".
     */
    public void addGID(String group_sync_id) {
        if (!TextUtils.isEmpty(group_sync_id)) {
            if (TextUtils.isEmpty(this.mGidList)) {
                this.mGidList = group_sync_id;
            } else {
                // String.valueOf only converts the existing non-empty value; the separator is a
                // bare comma with no space.
                this.mGidList = String.valueOf(this.mGidList) + "," + group_sync_id;
            }
        }
    }

    public void addPhoto(String photo) {
        this.mCardPhoto = photo;
    }

    public void addBackPhoto(String photo) {
        this.mBackPhoto = photo;
    }

    public void addCardTemplate(String template) {
        this.mCardTemplate = template;
    }

    public void addCID(String cid) {
        this.mCid = cid;
    }

    /**
     * Takes data before label, while the SnsData constructor takes label before data, so the call
     * swaps their positions.
     */
    public SnsData addSns(int type, String data, String label, boolean isPrimary) {
        if (this.mSNSList == null) {
            this.mSNSList = new ArrayList<SnsData>();
        }
        // The stored object is returned so addProperty can copy X- parameters onto it.
        SnsData sdata = new SnsData(type, label, data, isPrimary);
        this.mSNSList.add(sdata);
        return sdata;
    }

    public EventData addEvent(int type, String data, String label, boolean isPrimary) {
        if (this.mAnniversary == null) {
            this.mAnniversary = new ArrayList<EventData>();
        }
        EventData edata = new EventData(type, data, label, isPrimary);
        this.mAnniversary.add(edata);
        return edata;
    }

    public EmailData addEmail(int type, String data, String label, boolean isPrimary) {
        if (this.mEmailList == null) {
            this.mEmailList = new ArrayList<EmailData>();
        }
        EmailData edata = new EmailData(type, data, label, isPrimary);
        this.mEmailList.add(edata);
        return edata;
    }

    /**
     * Takes label before data, the reverse of the WebSiteData constructor, so the arguments are
     * reordered in the call.
     */
    public WebSiteData addWebSite(int type, String label, String data) {
        if (this.mWebsiteList == null) {
            this.mWebsiteList = new ArrayList<WebSiteData>();
        }
        // Website entries have no primary flag.
        WebSiteData wdata = new WebSiteData(type, data, label);
        this.mWebsiteList.add(wdata);
        return wdata;
    }

    /**
     * Elements 0, 1 and 2 become company, department and title; any further elements are ignored
     * and missing ones stay null. The phonetic company name comes from the SORT-AS parameter.
     */
    public OrganizationData addOriganization(int type, String label, List<String> values, Map<String, Collection<String>> paramMap, boolean isPrimary) {
        if (this.mOrganizationList == null) {
            this.mOrganizationList = new ArrayList<OrganizationData>();
        }
        String phoneticName = buildSinglePhoneticNameFromSortAsParam(paramMap);
        String companyName = null;
        String departmentName = null;
        String titleName = null;
        // For example, ["Foo", "Sales"] gives company "Foo", department "Sales" and a null title.
        if (values.size() > 0) {
            companyName = values.get(0);
        }
        if (values.size() > 1) {
            departmentName = values.get(1);
        }
        if (values.size() > 2) {
            titleName = values.get(2);
        }
        OrganizationData data = new OrganizationData(type, label, companyName, departmentName, titleName, phoneticName, isPrimary);
        this.mOrganizationList.add(data);
        return data;
    }

    /**
     * Builds an ADR-ordered list for PostalData from separate fields. The city goes in the
     * locality slot, the "county" argument in the country slot, and the P.O. box slot is always
     * null.
     */
    public void addPostal(int type, String street, String extended_address, String city, String region, String county, String postcode, String label, boolean isPrimary) {
        if (this.mPostalList == null) {
            this.mPostalList = new ArrayList<PostalData>(0);
        }
        List<String> valueList = new ArrayList<String>();
        // Slot 0, the P.O. box, has no parameter here, so it is filled with null.
        valueList.add(null);
        valueList.add(extended_address);
        valueList.add(street);
        valueList.add(city);
        valueList.add(region);
        valueList.add(postcode);
        // The last slot is the country slot, so the value passed as "county" is stored as the
        // country.
        valueList.add(county);
        this.mPostalList.add(new PostalData(type, valueList, label, isPrimary));
    }

    /**
     * The PostalData constructor copies the values, so later changes to propValueList do not
     * affect the stored address.
     */
    public PostalData addPostal(int type, List<String> propValueList, String label, boolean isPrimary) {
        if (this.mPostalList == null) {
            this.mPostalList = new ArrayList<PostalData>(0);
        }
        PostalData data = new PostalData(type, propValueList, label, isPrimary);
        this.mPostalList.add(data);
        return data;
    }

    public void addNewOrganization(int type, String label, String companyName, String departmentName, String titleName, String phoneticName, boolean isPrimary) {
        if (this.mOrganizationList == null) {
            this.mOrganizationList = new ArrayList<OrganizationData>();
        }
        this.mOrganizationList.add(new OrganizationData(type, label, companyName, departmentName, titleName, phoneticName, isPrimary));
    }

    /**
     * Returns null when the map is null or has no SORT-AS values. Otherwise only the first value
     * is used; a warning is logged when there are several. That value is split by
     * VCardUtils.constructListFromValue, and the pieces are joined back together with no
     * separator.
     */
    private String buildSinglePhoneticNameFromSortAsParam(
            Map<String, Collection<String>> paramMap) {
        String phoneticName = null;
        if (paramMap != null) {
            Collection<String> sortAsCollection = paramMap.get("SORT-AS");
            if (!(sortAsCollection == null || sortAsCollection.size() == 0)) {
                if (sortAsCollection.size() > 1) {
                    Log.w(LOG_TAG,
                            "Incorrect multiple SORT_AS parameters detected: "
                                    + Arrays.toString(sortAsCollection
                                            .toArray()));
                }
                // Only the first element of the collection is read; further SORT-AS values affect
                // only the warning.
                List<String> sortNames = VCardUtils
                        .constructListFromValue((String) sortAsCollection
                                .iterator().next(), this.mVCardType);
                // Pieces are concatenated directly, so no separator survives in the phonetic name.
                StringBuilder builder = new StringBuilder();
                for (String elem : sortNames) {
                    builder.append(elem);
                }
                return builder.toString();
            }
        }
        return phoneticName;
    }

    /**
     * Splits an organization value: no elements gives company "" and no department, one gives a
     * company only, and more give the first as company and the rest joined with spaces as
     * department. For example, ["A", "B", "C"] gives company "A", department "B C".
     */
    private void handleOrgValue(int type, String label, List<String> orgList, Map<String, Collection<String>> paramMap, boolean isPrimary) {
        String phoneticName = buildSinglePhoneticNameFromSortAsParam(paramMap);
        if (orgList == null) {
            orgList = sEmptyList;
        }
        String companyName;
        String departmentName;
        // A null list was already replaced by the empty list, so size is 0 rather than a failure.
        int size = orgList.size();
        switch (size) {
            case 0:
                companyName = "";
                departmentName = null;
                break;
            case 1:
                companyName = orgList.get(0);
                departmentName = null;
                break;
            default:
                companyName = orgList.get(0);
                StringBuilder builder = new StringBuilder();
                // Spaces are inserted only between department elements, never before the first
                // one.
                for (int i = 1; i < size; i++) {
                    if (i > 1) {
                        builder.append(' ');
                    }
                    builder.append(orgList.get(i));
                }
                departmentName = builder.toString();
                break;
        }
        // The first existing organization with neither company nor department, e.g. one created by
        // a title alone, receives these values instead of a new entry being made.
        if (this.mOrganizationList != null) {
            for (OrganizationData organizationData : this.mOrganizationList) {
                if (organizationData.companyName == null && organizationData.departmentName == null) {
                    organizationData.companyName = companyName;
                    organizationData.departmentName = departmentName;
                    organizationData.isPrimary = isPrimary;
                    return;
                }
            }
            // No organization had a free company slot, so a new one is appended without a title.
            addNewOrganization(type, label, companyName, departmentName, null, phoneticName, isPrimary);
            return;
        }
        addNewOrganization(type, label, companyName, departmentName, null, phoneticName, isPrimary);
    }

    /**
     * The title goes to the first organization whose title is null. If there is none, or no list
     * yet, a new type-1 organization holding only the title is created.
     */
    private void handleTitleValue(String title) {
        if (this.mOrganizationList != null) {
            for (OrganizationData organizationData : this.mOrganizationList) {
                if (organizationData.titleName == null) {
                    organizationData.titleName = title;
                    return;
                }
            }
            addNewOrganization(1, null, null, null, title, null, false);
            return;
        }
        addNewOrganization(1, null, null, null, title, null, false);
    }

    /**
     * Creates the list on first use and returns the new entry so callers can attach parameters.
     */
    public ImData addIm(int protocol, String customProtocol, int type, String propValue, boolean isPrimary) {
        if (this.mImList == null) {
            this.mImList = new ArrayList<ImData>();
        }
        ImData data = new ImData(protocol, customProtocol, type, propValue, isPrimary);
        this.mImList.add(data);
        return data;
    }

    /**
     * Notes are kept in arrival order; the list starts with room for one.
     */
    public NoteData addNote(String data) {
        if (this.mNoteList == null) {
            this.mNoteList = new ArrayList<NoteData>(1);
        }
        NoteData note = new NoteData(data);
        this.mNoteList.add(note);
        return note;
    }

    public void addPhotoBytes(String formatName, byte[] photoBytes, boolean isPrimary) {
        if (this.mPhotoList == null) {
            this.mPhotoList = new ArrayList<PhotoData>(1);
        }
        PhotoData photoData = new PhotoData(0, null, photoBytes, isPrimary);
        this.mPhotoList.add(photoData);
    }

    /**
     * Runs unless this is a 3.0 vCard whose phonetic parts are already set. It uses the first
     * SORT-AS value, capped at three pieces; the switch falls through. For example, ["F", "G"]
     * sets given "G" and family "F" and leaves middle unchanged.
     */
    private void tryHandleSortAsName(Map<String, Collection<String>> paramMap) {
        // Operator precedence makes this "not version 3.0, or all three phonetic parts empty".
        if (!VCardConfig.isVersion30(this.mVCardType) || TextUtils.isEmpty(this.mPhoneticFamilyName) && TextUtils.isEmpty(this.mPhoneticMiddleName) && TextUtils.isEmpty(this.mPhoneticGivenName)) {
            Collection<String> sortAsCollection = paramMap.get("SORT-AS");
            if (sortAsCollection != null && sortAsCollection.size() != 0) {
                if (sortAsCollection.size() > 1) {
                    Log.w("VCardEntry", "Incorrect multiple SORT_AS parameters detected: " + Arrays.toString(sortAsCollection.toArray()));
                }
                List<String> sortNames = VCardUtils.constructListFromValue((String) sortAsCollection.iterator().next(), this.mVCardType);
                int size = sortNames.size();
                // Extra pieces beyond the third are ignored.
                if (size > 3) {
                    size = 3;
                }
                // Each case deliberately falls into the next, so a larger size fills every
                // lower-numbered part too.
                switch (size) {
                    case 3:
                        this.mPhoneticMiddleName =  sortNames.get(2);
                    case 2:
                        this.mPhoneticGivenName =sortNames.get(1);
                    default:
                        this.mPhoneticFamilyName = sortNames.get(0);
                }
            }
        }
    }

    /**
     * Copies the first value of each X- parameter onto the item. Absent parameters set the field
     * to null, so the previous values are replaced, except authorised, which is only ever set to
     * true and never cleared here.
     */
    private void handleExtraParam(BaseData data, Map<String, Collection<String>> paramMap) {
        String pos = loadExtraParam(paramMap, "X-POS");
        String id = loadExtraParam(paramMap, "X-ID");
        String edit = loadExtraParam(paramMap, "X-EDIT");
        String hash = loadExtraParam(paramMap, "X-HASH");
        String location = loadExtraParam(paramMap, "X-LOCATION");
        String authorized = loadExtraParam(paramMap, "X-AUTHORISED");
        data.setEdit(edit);
        data.setHash(hash);
        data.setId(id);
        data.setLocation(location);
        data.setPos(pos);
        // Only the exact text "YES" counts; "yes" or "TRUE" leave the flag unchanged.
        if ("YES".equals(authorized)) {
            data.setAuthorised(true);
        }
    }

    /**
     * Returns the first value stored for the name, or null when the name is absent or has no
     * values; for non-TYPE parameters that is the first one given.
     */
    private String loadExtraParam(Map<String, Collection<String>> paramMap, String name) {
        Collection<String> pos = paramMap.get(name);
        return (pos == null || !pos.iterator().hasNext()) ? null : pos.iterator().next();
    }

    /**
     * Applies SORT-AS first, then the name's X- parameters, then up to five components in the
     * order family, given, middle, prefix, suffix. With three components, middle, given and family
     * are set, while prefix and suffix keep their previous values.
     */
    private void handleNProperty(List<String> paramValues, Map<String, Collection<String>> paramMap) {
        tryHandleSortAsName(paramMap);
        if (paramValues != null) {
            int size = paramValues.size();
            if (size >= 1) {
                if (size > 5) {
                    size = 5;
                }
                // Runs only when at least one component exists, so an N with no values leaves
                // mNameData's parameters unchanged.
                handleExtraParam(this.mNameData, paramMap);
                // The cases fall through on purpose, so a count of four sets prefix, middle, given
                // and family.
                switch (size) {
                    case 5:
                        this.mNameData.suffix = paramValues.get(4);
                    case 4:
                        this.mNameData.prefix = paramValues.get(3);
                    case 3:
                        this.mNameData.middleName = paramValues.get(2);
                    case 2:
                        this.mNameData.givenName = paramValues.get(1);
                    default:
                        this.mNameData.familyName = paramValues.get(0);
                        break;
                }
            }
        }
    }

    /**
     * Acts only when no phonetic part is set yet, so X-PHONETIC-* values or SORT-AS results that
     * arrived first take priority over SOUND.
     */
    private void handlePhoneticNameFromSound(List<String> elems) {
        if (TextUtils.isEmpty(this.mPhoneticFamilyName) && TextUtils.isEmpty(this.mPhoneticMiddleName) && TextUtils.isEmpty(this.mPhoneticGivenName) && elems != null) {
            int size = elems.size();
            if (size >= 1) {
                if (size > 3) {
                    size = 3;
                }
                String[] namesArray;
                int nameArrayLength;
                // A single non-empty first element with all others empty is treated as a whole
                // name to be split on spaces.
                if (elems.get(0).length() > 0) {
                    boolean onlyFirstElemIsNonEmpty = true;
                    for (int i = 1; i < size; i++) {
                        if (elems.get(i).length() > 0) {
                            onlyFirstElemIsNonEmpty = false;
                            break;
                        }
                    }
                    if (onlyFirstElemIsNonEmpty) {
                        // Three words become family, middle and given; two become family and
                        // given; any other count keeps the text as the phonetic full name. For
                        // example, "Ya Ma" gives family "Ya" and given "Ma".
                        namesArray = elems.get(0).split(" ");
                        nameArrayLength = namesArray.length;
                        if (nameArrayLength == 3) {
                            this.mPhoneticFamilyName = namesArray[0];
                            this.mPhoneticMiddleName = namesArray[1];
                            this.mPhoneticGivenName = namesArray[2];
                        } else if (nameArrayLength == 2) {
                            this.mPhoneticFamilyName = namesArray[0];
                            this.mPhoneticGivenName = namesArray[1];
                        } else {
                            this.mPhoneticFullName = elems.get(0);
                        }
                        return;
                    }
                }
                // Otherwise the elements are assigned by position, falling through as in
                // handleNProperty: the third is the middle part, the second the given part, and
                // the first the family part.
                switch (size) {
                    case 3:
                        this.mPhoneticMiddleName = elems.get(2);
                    case 2:
                        this.mPhoneticGivenName = elems.get(1);
                    default:
                        this.mPhoneticFamilyName = elems.get(0);
                        return;
                }
            }
        }
    }

    /**
     * Encodes every byte, even plain ASCII, as "=XX", so "A" becomes "=41" and the UTF-8 bytes of
     * "é" become "=C3=A9". Empty or null input gives "".
     */
    private String encodeQuotedPrintable(String str) {
        if (!TextUtils.isEmpty(str)) {
            StringBuilder builder = new StringBuilder();
            int lineCount = 0;
            byte[] strArray;
            try {
                // UTF-8 is used so that the result matches the CHARSET=utf-8 parameter written
                // with it.
                strArray = str.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                Log.e(LOG_TAG, "Charset utf-8 cannot be used. Try default charset");
                strArray = str.getBytes();
            }
            // Each byte adds three characters. After 22 bytes the count is 66, so the 23rd brings
            // it to 69 and a soft break "=\r\n" follows; the count then restarts at 0.
            for (byte b : strArray) {
                // For a Byte argument, %02X prints negative values as their unsigned two-digit
                // hex, so byte -61 prints as C3.
                builder.append(String.format("=%02X", new Object[]{Byte.valueOf(b)}));
                lineCount += 3;
                // soft line break to keep lines short
                if (lineCount >= 67) {
                    builder.append("=\r\n");
                    lineCount = 0;
                }
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Escapes a value for the non-quoted-printable path. Semicolons become "\;" so they are not
     * read as component separators, and line feeds become the two characters "\n". Empty or null
     * input gives "".
     */
    private String escapeCharacters(String unescaped) {
        if (TextUtils.isEmpty(unescaped)) {
            return "";
        }
        // Always false here, so the 3.0/4.0 escapes for commas and backslashes are not applied.
        boolean mIsV30OrV40 = false;
        boolean mIsDoCoMo = VCardConfig.isDoCoMo(VCardConfig.VCARD_TYPE_DEFAULT);
        StringBuilder tmpBuilder = new StringBuilder();
        int length = unescaped.length();
        for (int i = 0; i < length; i++) {
            char ch = unescaped.charAt(i);
            // Some cases fall through into the next on purpose, so a character can end up handled
            // by a later case's rule.
            switch (ch) {
                case '\n':
                    tmpBuilder.append("\\n");
                    break;
                case '\r':
                    if (i + 1 >= length || unescaped.charAt(i) != '\n') {
                        tmpBuilder.append("\\n");
                        break;
                    }
                case ',':
                    if (!mIsV30OrV40) {
                        tmpBuilder.append(ch);
                        break;
                    } else {
                        tmpBuilder.append("\\,");
                        break;
                    }
                // Semicolons are escaped whatever the vCard type.
                case ';':
                    tmpBuilder.append('\\');
                    tmpBuilder.append(';');
                    break;
                case '\\':
                    if (mIsV30OrV40) {
                        tmpBuilder.append("\\\\");
                        break;
                    }
                // Angle brackets are escaped with a backslash only when the default type counts as
                // DoCoMo; otherwise they pass through as they are.
                case '<':
                case '>':
                    if (!mIsDoCoMo) {
                        tmpBuilder.append(ch);
                        break;
                    } else {
                        tmpBuilder.append('\\');
                        tmpBuilder.append(ch);
                        break;
                    }
                default:
                    tmpBuilder.append(ch);
                    break;
            }
        }
        return tmpBuilder.toString();
    }

    /**
     * Creates the outer list on first use and keeps each property's split values as one element.
     */
    private void handleAndroidCustomProperty(List<String> customPropertyList) {
        if (this.mAndroidCustomPropertyList == null) {
            this.mAndroidCustomPropertyList = new ArrayList<List<String>>();
        }
        this.mAndroidCustomPropertyList.add(customPropertyList);
    }

    /**
     * Chooses the first available source: the formatted name, then the structured name, then the
     * phonetic name, then the first email, phone, address or organization. For example, an entry
     * with no names and one email uses that email as its display name.
     */
    private void constructDisplayName() {
        if (!TextUtils.isEmpty(this.mFormattedName)) {
            this.mDisplayName = this.mFormattedName;
        } else if (!TextUtils.isEmpty(this.mNameData.familyName) || !TextUtils.isEmpty(this.mNameData.givenName)) {
            this.mDisplayName = VCardUtils.constructNameFromElements(this.mVCardType, this.mNameData.familyName, this.mNameData.middleName, this.mNameData.givenName, this.mNameData.prefix, this.mNameData.suffix);
        } else if (!TextUtils.isEmpty(this.mPhoneticFamilyName) || !TextUtils.isEmpty(this.mPhoneticGivenName)) {
            this.mDisplayName = VCardUtils.constructNameFromElements(this.mVCardType, this.mPhoneticFamilyName, this.mPhoneticMiddleName, this.mPhoneticGivenName);
        } else if (this.mEmailList != null && this.mEmailList.size() > 0) {
            this.mDisplayName = this.mEmailList.get(0).data;
        } else if (this.mPhoneList != null && this.mPhoneList.size() > 0) {
            this.mDisplayName = this.mPhoneList.get(0).data;
        } else if (this.mPostalList != null && this.mPostalList.size() > 0) {
            this.mDisplayName = this.mPostalList.get(0).getFormattedAddress(this.mVCardType);
        } else if (this.mOrganizationList != null && this.mOrganizationList.size() > 0) {
            this.mDisplayName = this.mOrganizationList.get(0).getFormattedString();
        }
        // Falls back to "" so the field is never null afterwards, which also stops getDisplayName
        // from building it again.
        if (this.mDisplayName == null) {
            this.mDisplayName = "";
        }
    }

    /**
     * Call after the last addProperty. It always rebuilds the display name, unlike getDisplayName,
     * which builds it only once.
     */
    public void consolidateFields() {
        constructDisplayName();
        if (this.mPhoneticFullName != null) {
            this.mPhoneticFullName = this.mPhoneticFullName.trim();
        }
    }

    /**
     * True only when every structured, formatted and phonetic name field is empty.
     */
    private boolean nameFieldsAreEmpty() {
        return this.mNameData.isEmpty() && TextUtils.isEmpty(this.mFormattedName) && TextUtils.isEmpty(this.mPhoneticFamilyName) && TextUtils.isEmpty(this.mPhoneticMiddleName) && TextUtils.isEmpty(this.mPhoneticGivenName) && TextUtils.isEmpty(this.mPhoneticFullName);
    }

    /**
     * An entry with no usable name, email, phone, address or organization has an empty display
     * name and is reported as ignorable; this call builds and caches that name if needed.
     */
    public boolean isIgnorable() {
        return getDisplayName().length() == 0;
    }

    /**
     * Joins list items with ";" between them: ["a", "b", "c"] gives "a;b;c", one item is returned
     * as it is, and an empty list gives "".
     */
    private String listToString(List<String> list) {
        int size = list.size();
        if (size > 1) {
            StringBuilder builder = new StringBuilder();
            int index = 0;
            for (String type : list) {
                builder.append(type);
                if (index < size - 1) {
                    builder.append(";");
                }
                index++;
            }
            return builder.toString();
        } else if (size == 1) {
            return list.get(0);
        } else {
            return "";
        }
    }

    public NameData getNameData() {
        return this.mNameData;
    }

    public String getFamilyName() {
        return this.mNameData.familyName;
    }

    public String getGivenName() {
        return this.mNameData.givenName;
    }

    public String getMiddleName() {
        return this.mNameData.middleName;
    }

    public String getPrefix() {
        return this.mNameData.prefix;
    }

    public String getSuffix() {
        return this.mNameData.suffix;
    }

    public String getFullName() {
        return this.mFormattedName;
    }

    public String getPhoneticFamilyName() {
        return this.mPhoneticFamilyName;
    }

    public String getPhoneticGivenName() {
        return this.mPhoneticGivenName;
    }

    public String getPhoneticMiddleName() {
        return this.mPhoneticMiddleName;
    }

    public String getPhoneticFullName() {
        return this.mPhoneticFullName;
    }

    /**
     * Builds a new list of nickname strings on each call, or returns null when none were added.
     */
    public final List<String> getNickNameList() {
        if (this.mNickNameList != null) {
            ArrayList<String> list = new ArrayList<String>(this.mNickNameList.size());
            for (NickNameData d : this.mNickNameList) {
                list.add(d.nickName);
            }
            return list;
        }
        return null;
    }

    /**
     * Returns the internal list itself, so changes made by the caller affect this entry.
     */
    public final List<NickNameData> getNickNames() {
        return this.mNickNameList;
    }

    public final void setNickNames(List<NickNameData> list) {
        this.mNickNameList = list;
    }

    public String getBirthday() {
        return this.mBirthday;
    }

    public final List<NoteData> getNotesList() {
        return this.mNoteList;
    }

    public final List<String> getNotes() {
        if (this.mNoteList != null) {
            ArrayList<String> list = new ArrayList<String>(this.mNoteList.size());
            for (NoteData d : this.mNoteList) {
                list.add(d.note);
            }
            return list;
        }
        return null;
    }

    public final List<PhoneData> getPhoneList() {
        return this.mPhoneList;
    }

    public final void setPhoneList(List<PhoneData> list) {
        this.mPhoneList = list;
    }

    public final List<EmailData> getEmailList() {
        return this.mEmailList;
    }

    public final void setEmailList(List<EmailData> list) {
        this.mEmailList = list;
    }

    public final List<PostalData> getPostalList() {
        return this.mPostalList;
    }

    public final void setPostalList(List<PostalData> list) {
        this.mPostalList = list;
    }

    /**
     * Sorts the internal list in place on every call, so the order seen by other holders of the
     * list changes too. If either of two entries scores 20 or more, the higher score comes first;
     * otherwise the one with the longer company name comes first.
     */
    public final List<OrganizationData> getOrganizationList() {
        if (this.mOrganizationList != null) {
            Collections.sort(this.mOrganizationList, new Comparator<OrganizationData>() {
                // Scores 10 for a company, 1 for a department and 10 for a title. Company plus
                // title gives 20 or 21, which is the threshold that decides which comparison is
                // used.
                int size(OrganizationData o) {
                    int i = 0;
                    int i2 = TextUtils.isEmpty(o.companyName) ? 0 : 10;
                    if (!TextUtils.isEmpty(o.departmentName)) {
                        i = 1;
                    }
                    int sz = i2 + i;
                    if (!TextUtils.isEmpty(o.titleName)) {
                        return sz + 10;
                    }
                    return sz;
                }

                // Length of the company name, or 0 when it is null; used to order entries that
                // both score below 20.
                int hasCmp(OrganizationData o) {
                    return o.companyName == null ? 0 : o.companyName.length();
                }

                // For example, {company "Ab", title "X"} scores 20 and {company "Abcdef"} scores
                // 10, so the first sorts ahead. Two company-only entries are ordered by company
                // length, longest first, and equal results keep their order because
                // Collections.sort is stable.
                @Override
                public int compare(OrganizationData o1, OrganizationData o2) {
                    int i = 1;
                    int s1 = size(o1);
                    int s2 = size(o2);
                    // Either entry reaching 20 means at least one has both a company and a title.
                    if (Math.max(s1, s2) >= 20) {
                        if (s2 > s1) {
                            i = 1;
                        } else {
                            if (s1 != s2) {
                                i = -1;
                            } else {
                                i = 0;
                            }
                        }
                        return i;
                    }
                    // Below the threshold, only the company length counts, so department and title
                    // do not affect the order.
                    s1 = hasCmp(o1);
                    s2 = hasCmp(o2);
                    if (s2 > s1) {
                        i = 1;
                    } else {
                        if (s1 != s2) {
                            i = -1;
                        } else {
                            i = 0;
                        }
                    }
                    return i;
                }
            });
        }
        return this.mOrganizationList;
    }

    public final void setOrganizationList(List<OrganizationData> list) {
        this.mOrganizationList = list;
    }

    public final List<ImData> getImList() {
        return this.mImList;
    }

    public final void setImList(List<ImData> list) {
        this.mImList = list;
    }

    public final List<PhotoData> getPhotoList() {
        return this.mPhotoList;
    }

    public final void setPhotoList(List<PhotoData> list) {
        this.mPhotoList = list;
    }

    public final List<WebSiteData> getWebsiteList() {
        return this.mWebsiteList;
    }

    public final void setWebsiteList(List<WebSiteData> list) {
        this.mWebsiteList = list;
    }

    public final List<EventData> getAnniversaryList() {
        return this.mAnniversary;
    }

    public final void setAnniversaryList(List<EventData> list) {
        this.mAnniversary = list;
    }

    public final List<SnsData> getSnsList() {
        return this.mSNSList;
    }

    public final void setSnsList(List<SnsData> list) {
        this.mSNSList = list;
    }

    /**
     * Builds the name on first request and caches it. Properties added afterwards do not change it
     * until consolidateFields rebuilds it.
     */
    public String getDisplayName() {
        if (this.mDisplayName == null) {
            constructDisplayName();
        }
        return this.mDisplayName;
    }

    /**
     * Returns null when both the family and the given name are empty.
     */
    public String getFormatName() {
        if (TextUtils.isEmpty(this.mNameData.familyName) && TextUtils.isEmpty(this.mNameData.givenName)) {
            return null;
        }
        String name1;
        String name2;
        // When TextUtils.isWestChars accepts both names, the parts are joined with spaces, given
        // name first. Otherwise the order is family then given, with no separator. Prefix, middle
        // name and suffix keep their positions in both cases.
        String separator = " ";
        // western names put the given name first
        if (TextUtils.isWestChars(this.mNameData.familyName) && TextUtils.isWestChars(this.mNameData.givenName)) {
            name1 = this.mNameData.givenName;
            name2 = this.mNameData.familyName;
        } else {
            name1 = this.mNameData.familyName;
            name2 = this.mNameData.givenName;
            separator = "";
        }
        // For example, prefix "Dr", given "Jan" and family "Doe" give "Dr Jan Doe"; without a
        // prefix the leading space is removed by the final trim.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(this.mNameData.prefix)) {
            sb.append(this.mNameData.prefix);
        }
        if (!TextUtils.isEmpty(name1)) {
            sb.append(separator).append(name1);
        }
        if (!TextUtils.isEmpty(this.mNameData.middleName)) {
            sb.append(separator).append(this.mNameData.middleName);
        }
        if (!TextUtils.isEmpty(name2)) {
            sb.append(separator).append(name2);
        }
        if (!TextUtils.isEmpty(this.mNameData.suffix)) {
            sb.append(separator).append(this.mNameData.suffix);
        }
        // trim only matters in the space-separated case, where the first appended part begins with
        // a space.
        return sb.toString().trim();
    }

    public double getLatitude() {
        return this.mLatitude;
    }

    public double getLongitude() {
        return this.mLongitude;
    }

    public float getAccuracy() {
        return this.mAccuracy;
    }

    public String getCardTemplate() {
        return this.mCardTemplate;
    }

    public String getCid() {
        return this.mCid;
    }

    public String getPid() {
        return this.mPid;
    }

    public String getGidList() {
        return this.mGidList;
    }

    public void clearGidList() {
        this.mGidList = null;
    }

    public String getCardPhoto() {
        return this.mCardPhoto;
    }

    public String getBackPhoto() {
        return this.mBackPhoto;
    }

    public String getPyCorp() {
        return this.mPyCorp;
    }

    public String getPyFamilyName() {
        return this.mPyFamilyName;
    }

    public String getPyGivenName() {
        return this.mPyGivenName;
    }

    public String getInfo() {
        return this.mInfo;
    }

    public int getAngle() {
        return this.mAngle;
    }

    /**
     * In the non-millisecond mode, and for any value with a decimal point or comma, the stored
     * value is in seconds, possibly with a decimal comma.
     * For example, "12,5" gives 12500 ms. This call also rewrites the stored field with '.' in
     * place of the comma.
     */
    public long getTimeCreate() {
        // Null or empty text gives 0. In millisecond mode, text with no '.' or ',' is parsed as a
        // whole number of milliseconds, so "1500" is 1500 ms there but 1,500,000 ms in seconds
        // mode. Text that does not parse throws NumberFormatException.
        long mTime = 0;
        if (VCardConfig.SUPPORT_TIME_MS && !TextUtils.isEmpty(this.mTimeCreate)
                && this.mTimeCreate.indexOf('.') < 0 && this.mTimeCreate.indexOf(',') < 0) {
            mTime = Long.parseLong(this.mTimeCreate);
        } else if (!TextUtils.isEmpty(this.mTimeCreate)) {
            // Rewriting the comma first lets Double.parseDouble accept text written with a comma
            // decimal separator.
            this.mTimeCreate = this.mTimeCreate.replace(",", ".");
            mTime = (long)(Double.parseDouble(this.mTimeCreate) * 1000.0d);
        }
        return mTime;
    }

    /**
     * Stores seconds with three decimals, e.g. 12500 ms becomes "12.500". String.format uses the
     * default locale, which can write "12,500" instead; getTimeCreate accepts both forms and
     * returns 12500.
     */
    public void setTimeCreate(long time) {
        this.mTimeCreate = String.format("%.3f", new Object[]{Double.valueOf(((double) time) / 1000.0d)});
    }

    public void setUid(String uid) {
        this.mTSUID = uid;
    }

    public int getBackAngle() {
        return this.mBackAngle;
    }

    public String getCorpSort() {
        return this.mCorpSort;
    }

    public String getMyCardIndex() {
        return this.mMyCardIndex;
    }

    public String getCardState() {
        return this.mCardState;
    }

    public int getCloudState() {
        return this.mCloudState;
    }

    public int getCardSource() {
        return this.mCardSource;
    }

    public String getCardSourceUid() {
        return this.mCardSourceUid;
    }

    public String getCardSourceCid() {
        return this.mCardSourceCid;
    }

    public int getLargePhotoType() {
        return this.mLargePhotoType;
    }

    public String getProfileKey() {
        return this.mProfileKey;
    }

    public String getExchangeDate() {
        return this.mExchangeDate;
    }

    public String getNote2() {
        return this.mNote2;
    }

    public TakeAddrData getTakeAddrData() {
        return this.mTakeAddrData;
    }

    /**
     * Returns the raw lines of all unrecognised properties, each ending in CRLF, or null when
     * there were none.
     */
    public String getUnknownData() {
        return this.mUnknownData != null ? this.mUnknownData.toString() : null;
    }

    public String getHyperCardId() {
        return this.mHyperCardId;
    }

    public String getUid() {
        return this.mTSUID;
    }

    public String getEXid() {
        return this.mEXID;
    }

    public String getMyCardBindState() {
        return this.mMyCardBindState;
    }
}
