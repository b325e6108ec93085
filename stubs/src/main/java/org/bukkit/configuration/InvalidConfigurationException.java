// Stand-in for the Bukkit API: a configuration file that is not valid YAML (not Bukkit's code).
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
