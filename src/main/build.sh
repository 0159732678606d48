# Makes R and the greenDAO classes.
set -e
cd target
mkdir -p aars generated-sources
for aar in $(echo "$1" | tr : '\n' | grep '\.aar$'); do
    dir=aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] && res+=" -S $dir/res"
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" -J generated-sources -F resources.ap_
java -cp "$1" ../src/main/schema/DaoSchema.java generated-sources
