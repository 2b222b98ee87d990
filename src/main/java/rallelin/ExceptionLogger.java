package rallelin;

/**
 * 异常日志接口。
 */
public interface ExceptionLogger {
    /**
     * 记录异常日志
     * @param thread 发生异常的线程
     * @param ex 异常对象
     * @param message 错误消息
     * @param args 格式化参数
     */
    void log(Thread thread, Throwable ex, String message, Object... args);
}
