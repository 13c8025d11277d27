package com.didi.hummer.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hummer JS engine's context, which can't be had here (no JS runs): it keeps the
 * native components and the scripts registered in it.
 */
public class hundredsixtyonepwiyysc_2 {

    private final List<Object> components = new ArrayList<>();
    private final Map<String, String> scripts = new LinkedHashMap<>();

    public void hundredsixtyonepwiyysc(Object component) {
        components.add(component);
    }

    public void hundredsixtyonepwiyysc(String script, String fileName) {
        scripts.put(fileName, script);
    }

    public List<Object> getComponents() {
        return Collections.unmodifiableList(components);
    }

    public Map<String, String> getScripts() {
        return Collections.unmodifiableMap(scripts);
    }
}
