package armadillo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson that names each field by its JsonName, used for the API and for SDK replies.
 */
public class JsonParser {

    public static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(field -> {
        JsonName name = field.getAnnotation(JsonName.class);
        return name != null ? name.value() : field.getName();
    }).create();

    public <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
