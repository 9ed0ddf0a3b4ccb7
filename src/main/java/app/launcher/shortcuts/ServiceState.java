/*
 * One static flag shared by the whole process and lost when the process ends.
 */
package app.launcher.shortcuts;

/**
 * Whether FloatingWidgetService has been started in this process.
 */
public class ServiceState {
    public static boolean assistiveStarted;
}
