package com.dormevio.zhiyue.android.utils.json;

/**
 * JSON of the objects kept in comments, drafts and saved state.
 */
public class CommentJsonConverter {

    public static String toJson(Object o) {
        return JsonMapper.toJson(o);
    }
}
