#!/usr/bin/env bash
# Builds the plug-in (unless --no-build), lays out an Equinox runtime in target/runtime and starts
# the program through the Equinox launcher; without a display it runs under Xvfb.
# Other arguments go to the launcher (for example -clean -clearPersistedState).
set -euo pipefail
cd "$(dirname "$0")"
if [ "${1:-}" = "--no-build" ]; then
	shift
else
	rm -rf target/runtime
	mvn -q -B package -DskipTests
fi
runtime=$PWD/target/runtime
python3 - "$runtime" target/rcp.terminalconfiguration-*.jar <<'PY'
import glob, os, re, shutil, sys, zipfile
runtime, plugin = sys.argv[1], sys.argv[2]
plugins = os.path.join(runtime, "plugins")
shutil.copy(plugin, plugins)

def manifest(path):
    with zipfile.ZipFile(path) as z:
        try:
            text = z.read("META-INF/MANIFEST.MF").decode("utf-8", "replace")
        except KeyError:
            return {}
    headers, key = {}, None
    for line in text.replace("\r\n", "\n").split("\n"):
        if line.startswith(" ") and key:
            headers[key] += line[1:]
        elif ":" in line:
            key, value = line.split(":", 1)
            headers[key] = value.strip()
    return headers

# Batik on Maven Central is no OSGi bundle: join its jars into the bundle org.apache.batik.css
# that the e4 CSS bundles require.
parts = [j for j in glob.glob(os.path.join(plugins, "*.jar"))
         if re.search(r"/(batik-(css|util|i18n|constants|shared-resources)|xml-apis-ext)-[^/]*\.jar$", j)]
packages, batik = set(), os.path.join(plugins, "org.apache.batik.css_1.17.0.jar")
with zipfile.ZipFile(batik, "w", zipfile.ZIP_DEFLATED) as out:
    names = set()
    for part in parts:
        with zipfile.ZipFile(part) as z:
            for name in z.namelist():
                if name in names or name.startswith("META-INF/") or name.endswith("/"):
                    continue
                names.add(name)
                out.writestr(name, z.read(name))
                if name.endswith(".class"):
                    packages.add(os.path.dirname(name).replace("/", "."))
    exports = ",\n ".join(p + (';version="1.3.0"' if p.startswith("org.w3c.css.sac") else ';version="1.17.0"')
                          for p in sorted(packages))
    out.writestr("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
                 "Bundle-SymbolicName: org.apache.batik.css\nBundle-Version: 1.17.0\n"
                 "DynamicImport-Package: *\nExport-Package: " + exports + "\n")

start = {"org.eclipse.equinox.common": "@2:start", "org.apache.felix.scr": "@2:start",
         "org.eclipse.equinox.event": "@2:start", "org.eclipse.core.runtime": "@start"}
bundles, framework = [], None
for jar in sorted(glob.glob(os.path.join(plugins, "*.jar"))):
    name = manifest(jar).get("Bundle-SymbolicName", "").split(";")[0].strip()
    if name == "org.eclipse.osgi":
        framework = jar
    elif name and name != "org.eclipse.equinox.launcher" and jar not in parts:
        bundles.append("reference:file:" + jar + start.get(name, ""))
os.makedirs(os.path.join(runtime, "configuration"), exist_ok=True)
with open(os.path.join(runtime, "configuration", "config.ini"), "w") as ini:
    ini.write("osgi.bundles=" + ",".join(bundles) + "\n")
    ini.write("osgi.bundles.defaultStartLevel=4\n")
    ini.write("osgi.framework=file:" + framework + "\n")
    # p2 keeps its profile and repository list in target/p2 (stubs/p2repo installs it) and may use
    # the http update site on the loopback.
    ini.write("eclipse.p2.data.area=@config.dir/../../p2\neclipse.p2.profile=TerminalConfiguration\n")
    ini.write("p2.httpRule=allow\n")
PY
launcher=$(ls "$runtime"/plugins/org.eclipse.equinox.launcher-*.jar)
command=(java -Dorg.eclipse.swt.internal.SessionManagerDBus.disable=true -jar "$launcher"
	-install "$runtime" -configuration "$runtime/configuration" -data "$PWD/target/workspace"
	-application rcp.terminalconfiguration.application -consoleLog "$@")
if [ -z "${DISPLAY:-}" ]; then
	command=(xvfb-run -a -s "-screen 0 1280x900x24" "${command[@]}")
fi
# As Eclipse's native launcher does, start the program again when it ends with 23 (EXIT_RESTART).
status=23
while [ "$status" = 23 ]; do status=0; "${command[@]}" || status=$?; done
exit "$status"
