package tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Platform-specific protocol negotiation for an SSLSocket; isSupported reports whether this
 * environment provides it.
 */
public interface PlatformSocketAdapter {
    // 检查是否与 SSLSocket 匹配
    boolean matchesSocket(SSLSocket socket);
    // 获取 SSLSocket 所选择的协议名称
    String getSelectedProtocol(SSLSocket socket);
    // 配置 SSLSocket 以支持指定的协议列表
    void configureProtocols(SSLSocket socket, String hostname, List protocols);
    // 判断适配器是否支持当前环境
    boolean isSupported();
}
