package tls;

import javax.net.ssl.SSLSocket;

/**
 * 为 SSLSocket 创建平台 Socket 适配器的工厂接口
 */
public interface SocketAdapterFactory {
    // 判断 SSLSocket 是否与适配器相匹配
    boolean matchesSocket(SSLSocket socket);
    // 为该 SSLSocket 创建 Socket 适配器
    PlatformSocketAdapter createAdapter(SSLSocket socket);
}
