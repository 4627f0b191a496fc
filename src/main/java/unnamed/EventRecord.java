/*
 * Base of ad revenue records, with fields set by subclasses. EventLogStore stores id, type and
 * value. toJson also carries lineKey, which the store does not keep.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** One ad revenue/impression record: id, value and type, as kept in {@link EventLogStore}. */
public abstract class EventRecord {
    protected String id;
    protected String value;
    protected String type;
    protected String lineKey;

    public String getId() { return id; }
    public String getValue() { return value; }
    public String getType() { return type; }

    public void setLineKey(String lineKey) {
        this.lineKey = lineKey;
    }

    /**
     * Android's JSONObject drops a key put with null, so unset fields are absent from the output.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("value", value);
        json.put("type", type);
        json.put("lineKey", lineKey);
        return json;
    }
}
