package welderex.hub;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** 缓存签名：把自身内容写入摘要（字符串按 UTF-8） */
public interface Key2 {
    String STRING_CHARSET_NAME = "UTF-8";
    Charset CHARSET = Charset.forName(STRING_CHARSET_NAME);

    void updateDigest(@NonNull MessageDigest digest);
}
